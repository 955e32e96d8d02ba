package app.util;

import android.content.Context;

/**
 * Whether the device has a network connection now: the same check as {@link Connectivity}, under
 * the name the start-up runnable calls it by.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected(Context context) {
        return Connectivity.isConnected(context);
    }
}
