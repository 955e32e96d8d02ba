// Stand-in for Swrve's SwrveConfig (the Swrve SDK is not served here): e = the app store, n = the
// timings, and how the SDK starts (initMode, and whether it starts the last user by itself).
package config;

import com.swrve.sdk.SwrveInitMode;

public class InitConfig {
    public String e = "google";
    public final Timings n = new Timings();
    public SwrveInitMode initMode = SwrveInitMode.AUTO;
    public boolean autoStart = true;

    /** d = the delay, in milliseconds, before the SDK's first background step. */
    public static class Timings {
        public long d;
    }
}
