// Stand-in for the Norrilor Serendipity SDK's peripheral store (not served by any registry): the
// peripherals seen connected (ContainerPeripheral as JSON). Nothing in this build records peripherals, so a
// CVCQL peripheral condition finds none.
package app.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;

import java.util.ArrayList;
import java.util.List;

import storage.StoreTable;

public class PeripheralStore extends StoreTable {

    public PeripheralStore(Context context) {
        super(context, "peripherals");
    }

    public List<ContainerPeripheral> loadAll() {
        List<ContainerPeripheral> result = new ArrayList<>();
        Gson gson = new Gson();
        for (Object[] row : allRows()) {
            result.add(gson.fromJson((String) row[2], ContainerPeripheral.class));
        }
        return result;
    }
}
