// Stand-in for the Norrilor Serendipity SDK's consumption upload (not served by any registry): the
// service layer it uploads to is not part of this build, so nothing is sent; the stored sessions stay for
// the daily analytics.
package app.startup;

import android.content.Context;

import norrilor.store.PreferencesHolder;

public class ConsumptionSyncTask implements Runnable {
    private final int flags;
    private final Context context;
    private final PreferencesHolder holder;

    public ConsumptionSyncTask(int flags, Context context, PreferencesHolder holder) {
        this.flags = flags;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void run() {
    }
}
