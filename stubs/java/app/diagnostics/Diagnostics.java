// Stands in for the Google Mobile Ads SDK's internal debug trace (minified, no public equivalent):
// the SDK's verbose logging, which this build leaves off.
package app.diagnostics;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void trace() {
    }
}
