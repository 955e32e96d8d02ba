package storage;

import android.content.Context;

/**
 * Cluster visits written by the lifecycle tracking.
 */
public final class ClusterWriter extends StoreTable {

    public ClusterWriter(Context context) {
        super(context, "cluster_writer");
    }
}
