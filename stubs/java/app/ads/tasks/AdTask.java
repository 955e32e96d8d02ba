// Stand-in for a task class the app's minifier merged several SDK background tasks into (not served by any
// registry), picked by kind. Kind 18 is the audience SDK's download of the POIs near the user's pass-by
// areas; that service is not part of this build, so the download finds nothing and stores nothing.
// Kind 1, run on the Google Mobile Ads SDK's executor, destroys a released JavaScript engine, which
// this build does not have, so it does nothing.
package app.ads.tasks;

import android.content.Context;

import norrilor.store.PreferencesHolder;

public class AdTask implements Runnable {
    private final int kind;
    private final Context context;
    private final PreferencesHolder store;

    public AdTask(int kind, Context context, PreferencesHolder store) {
        this.kind = kind;
        this.context = context;
        this.store = store;
    }

    public AdTask(Object engine, int kind) {
        this(kind, null, null);
    }

    @Override
    public void run() {
    }

    /** Runs the task on its input (for kind 18, pairs of POI set id and pass-by areas). */
    public void execute(Object input) {
    }
}
