/*
 * Stand-in for androidx.lifecycle.t_2, a holder class the app's minifier merged into the
 * androidx.lifecycle package (no public equivalent). Built from a context, the audience store and a
 * mode, it holds in c the AudienceUpdater of that mode, which the condition evaluator reads the
 * user's acorn code, age band and context from; a() is the user's district, in the order of the acorn
 * code's sources (user supplied, home, cluster, location), or "unknown". It waits here beside
 * AudienceUpdater. Built from an object and a kind, it holds that object in c (the auth operation whose call
 * it runs, kind 4).
 */
package androidx.lifecycle;

import android.content.Context;

import app.audience.sync.AudienceUpdater;
import norrilor.store.PreferencesHolder;

public class t_2 {
    public final Object c;

    public t_2(Context context, PreferencesHolder store, int mode) {
        this.c = new AudienceUpdater(context, store, mode);
    }

    public t_2(Object c, int kind) {
        this.c = c;
    }

    public String a() {
        PreferencesHolder store = ((AudienceUpdater) c).store;
        for (String key : new String[]{"USER_META_DISTRICT", "HOME_HAUNT_USER_DISTRICT", "CLUSTER_USER_DISTRICT",
                "LOCATION_USER_DISTRICT"}) {
            String district = store.prefs.getString(key, "unknown");
            if (district != null && !district.trim().isEmpty() && !"unknown".equals(district)) {
                return district;
            }
        }
        return "unknown";
    }
}
