package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;

/**
 * Containers delivered to the device (id under its type) and the actions taken on them.
 */
public final class ContainerStorage extends StoreTable {

    public ContainerStorage(Context context) {
        super(context, "containers");
    }

    public void insert(int containerId, String type) {
        insertRow(type, String.valueOf(containerId), System.currentTimeMillis());
    }

    public void insertAction(ContainerAction action) {
        if (action != null) {
            insertRow("action", new Gson().toJson(action), System.currentTimeMillis());
        }
    }
}
