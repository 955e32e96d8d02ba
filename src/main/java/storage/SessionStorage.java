package storage;

import android.content.Context;

/**
 * Sessions of the host app.
 */
public final class SessionStorage extends StoreTable {

    public SessionStorage(Context context) {
        super(context, "sessions");
    }
}
