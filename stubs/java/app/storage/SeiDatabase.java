// Stand-in for the Norrilor Serendipity SDK's socio-economic store (not served by any registry): the
// postcode classifications (ContainerClassification) of the map tiles fetched so far, as JSON under the
// postcode, with the tile's quadkey alongside.
package app.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.storage.model.ContainerClassification;

import java.util.List;

import storage.StoreTable;

public class SeiDatabase extends StoreTable {

    public SeiDatabase(Context context) {
        super(context, "sei_classification");
    }

    /** Takes out of quadtiles those already stored, leaving the ones still to fetch. */
    public void removeCached(List<String> quadtiles) {
        Gson gson = new Gson();
        for (Object[] row : allRows()) {
            ContainerClassification stored = gson.fromJson((String) row[2], ContainerClassification.class);
            quadtiles.remove(stored.getQuadkey());
        }
    }

    public void insertAll(List<ContainerClassification> classifications) {
        Gson gson = new Gson();
        for (ContainerClassification classification : classifications) {
            deleteKey(classification.getPostcode());
            insertRow(classification.getPostcode(), gson.toJson(classification), classification.getCreatedAt());
        }
    }

    /** The stored classification of the postcode (spaces removed), or null. */
    public ContainerClassification findByPostcode(String postcode) {
        List<String> rows = payloadsForKey(postcode);
        return rows.isEmpty() ? null : new Gson().fromJson(rows.get(0), ContainerClassification.class);
    }
}
