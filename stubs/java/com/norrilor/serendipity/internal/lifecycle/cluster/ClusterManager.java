// Stand-in for the Norrilor Serendipity SDK's ClusterManager (not served by any registry): picks the home
// and work clusters out of the vanilla clusters. Home is the cluster with the most points between 22:00
// and 06:00 local time; work the other cluster with the most points on weekdays between 09:00 and 17:00.
package com.norrilor.serendipity.internal.lifecycle.cluster;

import android.content.Context;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.dbscan.apache.Point;

import java.util.ArrayList;
import java.util.Calendar;

import norrilor.store.PreferencesHolder;

public class ClusterManager {
    public final Context context;
    public final PreferencesHolder store;

    public ClusterManager(Context context, PreferencesHolder store) {
        this.context = context;
        this.store = store;
    }

    /** Home first, then work; either is left out when no cluster has a point in its hours. */
    public ArrayList<Cluster> findHomeWork(ArrayList<Cluster> clusters) {
        ArrayList<Cluster> result = new ArrayList<>();
        Cluster home = best(clusters, true, null);
        if (home != null) {
            result.add(home);
        }
        Cluster work = best(clusters, false, home);
        if (work != null) {
            result.add(work);
        }
        return result;
    }

    private static Cluster best(ArrayList<Cluster> clusters, boolean night, Cluster exclude) {
        Cluster best = null;
        int bestCount = 0;
        Calendar calendar = Calendar.getInstance();
        for (Cluster cluster : clusters) {
            if (cluster == exclude) {
                continue;
            }
            int count = 0;
            for (Point point : cluster.getPoints()) {
                calendar.setTimeInMillis(point.getTime());
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                boolean inHours = night ? (hour >= 22 || hour < 6)
                        : (day != Calendar.SATURDAY && day != Calendar.SUNDAY && hour >= 9 && hour < 17);
                if (inHours) {
                    count++;
                }
            }
            if (count > bestCount) {
                best = cluster;
                bestCount = count;
            }
        }
        return best;
    }
}
