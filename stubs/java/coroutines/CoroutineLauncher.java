// Stands in for a holder of static helpers the app's minifier merged together (no public
// equivalent). launch() is the Google Mobile Ads SDK's trace mark after an engine release is
// dispatched; this build keeps no trace.
package coroutines;

public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    public static void launch() {
    }
}
