// Stand-in for the Norrilor Serendipity SDK's consent check (not served by any registry): the user's
// consent stored through Serendipity.consentsGranted, and, where the IAB TCF consent framework applies
// (IABTCF_gdprApplies = 1 in the default preferences), consent to TCF purpose 1 (store and access
// information on the device).
package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import norrilor.store.PreferencesHolder;

public class ConsentChecker {
    private final Context context;
    private final PreferencesHolder store;

    public ConsentChecker(Context context, PreferencesHolder store) {
        this.context = context;
        this.store = store;
    }

    public boolean hasConsent() {
        if (!store.isUserConsentGranted()) {
            return false;
        }
        SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(context);
        if (tcf.getInt("IABTCF_gdprApplies", 0) != 1) {
            return true;
        }
        String purposes = tcf.getString("IABTCF_PurposeConsents", "");
        return purposes != null && purposes.startsWith("1");
    }
}
