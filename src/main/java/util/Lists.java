package util;

import android.content.Context;

/**
 * Tester state of the debug tools, read again from the app's preferences when it changes.
 */
public final class Lists {

    /** Whether this install is marked as a tester ("is_aim_tester"). */
    public static boolean tester = false;

    private Lists() {
    }

    /** Reads the tester mark again, after the debug login stored it. */
    public static void refresh(Context context) {
        tester = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("is_aim_tester", false);
    }
}
