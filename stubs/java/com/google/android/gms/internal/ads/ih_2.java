// Stand-in for a minified Google Mobile Ads internal holder of two flags and the lock that guards them
// (play-services-ads internal); also its network logger, whose body logging (c()) is off here.
package com.google.android.gms.internal.ads;

public final class ih_2 {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;

    /** Whether response bodies are logged. */
    public static boolean c() {
        return false;
    }

    /** Logs a network event with its data. */
    public void e(String event, xq_2 data) {
    }
}
