package location;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;

import storage.ContainerStorage;

/**
 * Records the pushed actions the SDK accepted (calendar and journey actions), in the SDK's
 * container store.
 */
public final class ActionRecorder {
    private final Context context;

    public ActionRecorder(Context context) {
        this.context = context;
    }

    public void record(ContainerAction action) {
        new ContainerStorage(context).insertAction(action);
    }
}
