// Stand-in for the Norrilor Serendipity SDK's state store (not served by any registry): observed device
// states (ContainerState) kept as JSON, stamped with their time, for the service layer's next upload, and
// read back, in the order written, for it, and removed once sent.
package app.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.application.model.ContainerState;

import java.util.ArrayList;
import java.util.List;

import storage.StoreTable;

public class ContainerStateWriter extends StoreTable {

    public ContainerStateWriter(Context context) {
        super(context, "container_states");
    }

    public void write(List<ContainerState> states) {
        Gson gson = new Gson();
        for (ContainerState state : states) {
            insertRow(state.getId(), gson.toJson(state), state.getTimestamp());
        }
    }

    public ArrayList<ContainerState> read() {
        ArrayList<ContainerState> result = new ArrayList<>();
        Gson gson = new Gson();
        for (Object[] row : allRows()) {
            result.add(gson.fromJson((String) row[2], ContainerState.class));
        }
        return result;
    }

    /** Removes the given states (by id). */
    public void remove(List<ContainerState> states) {
        for (ContainerState state : states) {
            deleteKey(state.getId());
        }
    }
}
