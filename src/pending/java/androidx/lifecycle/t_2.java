/*
 * Stand-in for androidx.lifecycle.t_2, a holder class the app's minifier merged into the
 * androidx.lifecycle package (no public equivalent). Built from a context, the audience store and a
 * mode, it holds in c the AudienceUpdater of that mode, which the condition evaluator reads the
 * user's acorn code, age band and context from. It waits here beside AudienceUpdater.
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
}
