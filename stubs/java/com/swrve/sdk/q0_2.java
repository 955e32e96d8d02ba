// Stand-in for Swrve's SwrveProfileManager (minified name; the Swrve SDK is not served here): the
// user's id, tracking state f and cached auth token. Set-up reads what the "swrve_prefs" preferences
// keep; there is no Swrve backend to ask for a token.
package com.swrve.sdk;

import android.content.Context;

public class q0_2 {
    public final Context a;
    public SwrveTrackingState f = SwrveTrackingState.UNKNOWN;
    private String userId;
    private String authToken;

    public q0_2(Context context, String userId) {
        this.a = context;
        this.userId = userId;
    }

    /** The cached auth token, or null. */
    public String a() {
        return authToken;
    }

    public SwrveTrackingState b() {
        return f;
    }

    /** The user id (at first the key the SDK was made with). */
    public String c() {
        return userId;
    }

    /** Takes the user id kept in the preferences, if one is kept. */
    public void d() {
        String stored = a.getSharedPreferences("swrve_prefs", 0).getString("userId", null);
        if (stored != null) {
            userId = stored;
        }
    }

    /** Takes the tracking state kept in the preferences (SwrveTrackingState.saveTrackingState), if one is kept. */
    public void e() {
        String stored = a.getSharedPreferences("swrve_prefs", 0).getString("trackingState", null);
        if (stored != null) {
            f = SwrveTrackingState.valueOf(stored);
        }
    }
}
