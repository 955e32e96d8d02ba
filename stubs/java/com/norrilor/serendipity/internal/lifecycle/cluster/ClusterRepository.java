// Stand-in for the Norrilor Serendipity SDK's cluster repository (not served by any registry): what the
// condition evaluator reads clusters and pass-by settings through, the context and the store's preferences.
package com.norrilor.serendipity.internal.lifecycle.cluster;

import android.content.Context;

import norrilor.store.PreferencesHolder;
import preferences.PreferenceStore;

public class ClusterRepository {
    public final Context context;
    public final PreferenceStore prefs;

    public ClusterRepository(Context context, PreferencesHolder store) {
        this.context = context;
        this.prefs = store.prefs;
    }
}
