// Stand-in for the Norrilor Serendipity SDK's DBSCAN clusterer (not served by any registry): density
// clustering of points on their projected axes (metres). eps is the SDK setting CLUSTER_EPS_LABEL
// (default 30); a core point needs at least minPts points (itself included) within eps: setting
// CLUSTER_MIN_POINTS_LABEL (default 10), or PROTO_CLUSTER_MIN_POINTS_LABEL (default 4) for the
// proto pass over the first pass's noise.
package com.norrilor.serendipity.internal.dbscan.apache;

import android.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import norrilor.store.PreferencesHolder;

public class PointClusterer {

    private final double eps;
    private final int minPts;
    private final boolean proto;

    public PointClusterer(PreferencesHolder store, boolean proto) {
        this.proto = proto;
        this.eps = store.prefs.getInt("CLUSTER_EPS_LABEL", 30);
        this.minPts = proto ? store.prefs.getInt("PROTO_CLUSTER_MIN_POINTS_LABEL", 4)
                : store.prefs.getInt("CLUSTER_MIN_POINTS_LABEL", 10);
    }

    /** first: the clusters found (unlabelled, VANILLA or PROTO); second: the points left as noise. */
    public Pair<List<Cluster>, Set<Point>> findClusters(Collection<Point> input) {
        List<Point> points = new ArrayList<>(input);
        List<Cluster> clusters = new ArrayList<>();
        Set<Point> visited = new HashSet<>();
        Set<Point> clustered = new HashSet<>();
        Set<Point> noise = new LinkedHashSet<>();

        for (Point point : points) {
            if (!visited.add(point)) {
                continue;
            }
            List<Point> neighbours = neighbours(point, points);
            if (neighbours.size() < minPts) {
                point.setStatus(Point.PointStatus.NOISE);
                noise.add(point);
                continue;
            }
            point.setStatus(Point.PointStatus.CORE_POINT);
            Set<Point> members = new LinkedHashSet<>();
            members.add(point);
            clustered.add(point);
            Deque<Point> queue = new ArrayDeque<>(neighbours);
            while (!queue.isEmpty()) {
                Point current = queue.poll();
                if (visited.add(current)) {
                    List<Point> reach = neighbours(current, points);
                    if (reach.size() >= minPts) {
                        current.setStatus(Point.PointStatus.CORE_POINT);
                        queue.addAll(reach);
                    }
                }
                if (clustered.add(current)) {
                    if (current.getStatus() != Point.PointStatus.CORE_POINT) {
                        current.setStatus(Point.PointStatus.PART_OF_CLUSTER);
                    }
                    noise.remove(current);
                    members.add(current);
                }
            }
            clusters.add(new Cluster("", members, proto ? Cluster.ClusterType.PROTO : Cluster.ClusterType.VANILLA));
        }
        return new Pair<List<Cluster>, Set<Point>>(clusters, noise);
    }

    private List<Point> neighbours(Point point, List<Point> points) {
        List<Point> result = new ArrayList<>();
        double[] a = point.getPointsAxis();
        for (Point other : points) {
            double[] b = other.getPointsAxis();
            double dy = a[0] - b[0];
            double dx = a[1] - b[1];
            if (Math.sqrt(dx * dx + dy * dy) <= eps) {
                result.add(other);
            }
        }
        return result;
    }
}
