// Stand-in for Swrve's SwrveTrackingState (the Swrve SDK is not served here): whether the SDK tracks, kept in
// the "swrve_prefs" preferences.
package com.swrve.sdk;

import android.content.Context;

public enum SwrveTrackingState {
    UNKNOWN, STARTED, EVENT_SENDING_PAUSED, STOPPED;

    public static void saveTrackingState(Context context, SwrveTrackingState state) {
        context.getSharedPreferences("swrve_prefs", 0).edit().putString("trackingState", state.name()).apply();
    }
}
