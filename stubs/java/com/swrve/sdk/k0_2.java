// Stand-in for Swrve's SwrveLogger (minified name; the Swrve SDK is not served here): c = error, d = error with
// a throwable, e = info; messages are format strings, written to logcat under the tag "SwrveSDK".
package com.swrve.sdk;

import android.util.Log;

public final class k0_2 {
    private static final String TAG = "SwrveSDK";

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void c(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void d(Throwable error, String message, Object... args) {
        Log.e(TAG, format(message, args), error);
    }

    public static void e(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }
}
