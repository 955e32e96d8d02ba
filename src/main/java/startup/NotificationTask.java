package startup;

import android.content.Context;

import org.json.JSONException;

import java.util.Map;

import app.push.PushActionHandler;
import norrilor.store.PreferencesHolder;

/**
 * Handles a Serendipity push off the messaging thread (see Serendipity.onMessageReceived). A push
 * whose body is not valid JSON is dropped.
 */
public final class NotificationTask implements Runnable {
    private final PreferencesHolder holder;
    private final int flags;
    private final Context context;
    private final Map<String, String> extras;

    public NotificationTask(PreferencesHolder holder, int flags, Context context, Map<String, String> extras) {
        this.holder = holder;
        this.flags = flags;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            new PushActionHandler(context, holder).handlePushData(extras);
        } catch (JSONException e) {
            // not a readable Serendipity push
        }
    }
}
