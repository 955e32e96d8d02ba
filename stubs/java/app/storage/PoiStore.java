// Stand-in for the Norrilor Serendipity SDK's POI lookup under the name the condition evaluator uses (not
// served by any registry): the stored client POIs (storage.PoiStorage) of the given location sets.
package app.storage;

import android.content.Context;

import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;

import java.util.ArrayList;
import java.util.List;

import storage.PoiStorage;

public class PoiStore {
    private final Context context;

    public PoiStore(Context context) {
        this.context = context;
    }

    public List<ContainerClientPoi> findPoisByLabel(List<String> labels) {
        List<ContainerClientPoi> result = new ArrayList<>();
        for (ContainerClientPoi poi : new PoiStorage(context).readAll()) {
            if (labels.contains(poi.getSetId())) {
                result.add(poi);
            }
        }
        return result;
    }
}
