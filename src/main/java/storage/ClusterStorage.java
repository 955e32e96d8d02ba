package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.dbscan.apache.Cluster;

import java.util.ArrayList;

/**
 * Clusters found by each clustering run, one row per cluster stamped with the time it was saved.
 */
public final class ClusterStorage extends StoreTable {

    public ClusterStorage(Context context) {
        super(context, "clusters");
    }

    public void insert(ArrayList<Cluster> clusters) {
        long now = System.currentTimeMillis();
        Gson gson = new Gson();
        for (Cluster cluster : clusters) {
            if (cluster != null) {
                insertRow(cluster.getLabel(), gson.toJson(cluster), now);
            }
        }
    }

    /** Clusters saved after from and up to to. */
    public long count(long from, long to) {
        return countBetween(from, to);
    }
}
