// Stand-in for the Norrilor Serendipity SDK's cluster enricher (not served by any registry): counts the
// visits (stays over an hour) to each known cluster into the cluster cache and returns those visits. The
// caller holds LocationLock.haunt and LocationLock.cluster around it.
package app.enrich;

import android.content.Context;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.lifecycle.cluster.VisitedCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.profile.store.ClusterCacheDatabase;
import norrilor.store.PreferencesHolder;

public class ClusterEnricher {
    private final Context context;
    private final PreferencesHolder store;

    public ClusterEnricher(Context context, PreferencesHolder store) {
        this.context = context;
        this.store = store;
    }

    public ArrayList<VisitedCluster> enrich(List<VisitedCluster> visits) {
        ArrayList<VisitedCluster> visited = new ArrayList<>();
        HashMap<String, Integer> visitCounts = new HashMap<>();
        ClusterCacheDatabase cache = new ClusterCacheDatabase(context);
        for (Cluster cluster : cache.getAllClusters()) {
            visitCounts.put(cluster.getLabel(), cluster.getVisitCount());
        }
        for (VisitedCluster visit : visits) {
            Integer count = visitCounts.get(visit.getLabel());
            if (count != null && visit.getVisitedClusterType() == VisitedCluster.VisitedClusterType.VISITED) {
                visitCounts.put(visit.getLabel(), count + 1);
                visited.add(visit);
            }
        }
        if (!visited.isEmpty()) {
            new ClusterCacheDatabase(context).updateVisitCounts(visitCounts);
        }
        return visited;
    }
}
