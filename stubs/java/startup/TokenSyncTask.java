// Stand-in for the Norrilor Serendipity SDK's messaging-token upload (not served by any registry): the
// service layer it uploads to is not part of this build, so nothing is sent; the token stays stored as
// CLOUD_MESSAGING_TOKEN.
package startup;

import android.content.Context;

import norrilor.store.PreferencesHolder;

public class TokenSyncTask implements Runnable {
    private final int flags;
    private final Context context;
    private final PreferencesHolder holder;

    public TokenSyncTask(int flags, Context context, PreferencesHolder holder) {
        this.flags = flags;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void run() {
    }
}
