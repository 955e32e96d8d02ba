package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * Client points of interest fetched for the area the device is in (payload: the POI as JSON).
 */
public final class PoiStorage extends StoreTable {

    public PoiStorage(Context context) {
        super(context, "pois");
    }

    public boolean hasSet(String setId) {
        return hasKey(setId);
    }

    public List<ContainerClientPoi> readAll() {
        List<ContainerClientPoi> result = new ArrayList<>();
        Gson gson = new Gson();
        for (String payload : payloadsSince(Long.MIN_VALUE)) {
            result.add(gson.fromJson(payload, ContainerClientPoi.class));
        }
        return result;
    }
}
