// Stand-in for a holder the app's minifier merged into the ads task package (not served by any registry):
// the context and audience store a Norrilor Serendipity SDK service call runs with.
package app.ads.tasks;

import android.content.Context;

import norrilor.store.PreferencesHolder;

public class ServiceSession {
    public final Object context;
    public final Object store;

    public ServiceSession(Context context, PreferencesHolder store) {
        this.context = context;
        this.store = store;
    }
}
