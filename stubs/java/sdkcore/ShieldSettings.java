// Stand-in for the Facebook SDK core setting that allows crash-shield reports (FacebookSdk internals); reports
// stay off here.
package sdkcore;

public final class ShieldSettings {
    public static boolean isReportingEnabled() {
        return false;
    }
}
