package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.lifecycle.cluster.VisitedCluster;

import java.util.List;

/**
 * Cluster visits written by the lifecycle tracking.
 */
public final class ClusterWriter extends StoreTable {

    public ClusterWriter(Context context) {
        super(context, "cluster_writer");
    }

    /** Stores each visit as JSON under its cluster label, stamped with the time the visit ended. */
    public void write(List<VisitedCluster> visits) {
        Gson gson = new Gson();
        for (VisitedCluster visit : visits) {
            insertRow(visit.getLabel(), gson.toJson(visit), visit.getEndTime());
        }
    }
}
