// Stand-in for the Norrilor Serendipity SDK's DBSCAN Cluster (not served by any registry): a labelled
// set of points of one type (VANILLA, PROTO, NOISE) with its visit count and tags, as cached in cluster_cvc.db.
package com.norrilor.serendipity.internal.dbscan.apache;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Ordered largest first (most points), so the first of a sorted list is the biggest cluster. */
public class Cluster implements Comparable<Cluster> {

    public enum ClusterType { VANILLA, PROTO, NOISE }

    private String label;
    private List<Point> points;
    private ClusterType type;
    private int visitCount;
    private List<String> tags;

    public Cluster(String label, Set<Point> points, ClusterType type, int visitCount, List<String> tags) {
        this.label = label;
        this.points = points == null ? new ArrayList<Point>() : new ArrayList<Point>(points);
        this.type = type;
        this.visitCount = visitCount;
        this.tags = tags == null ? new ArrayList<String>() : new ArrayList<String>(tags);
    }

    public Cluster(String label, Set<Point> points, ClusterType type) {
        this(label, points, type, 0, null);
    }

    @Override
    public int compareTo(Cluster other) {
        return Integer.compare(other.getPointsCount(), getPointsCount());
    }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public List<Point> getPoints() { return points; }
    public int getPointsCount() { return points.size(); }
    public ClusterType getType() { return type; }
    public void setType(ClusterType type) { this.type = type; }
    public int getVisitCount() { return visitCount; }
    public List<String> getTags() { return tags; }

    /** Mean position of the points; null for an empty cluster. */
    public LatLng getCentroid() {
        if (points.isEmpty()) return null;
        double lat = 0, lng = 0;
        for (Point p : points) {
            lat += p.getLatitude();
            lng += p.getLongitude();
        }
        return new LatLng(lat / points.size(), lng / points.size());
    }

    /** The quadkey of the map tile at the given level that holds the centroid; null for an empty cluster. */
    public String getQuadTree(int level) {
        LatLng centroid = getCentroid();
        return centroid == null ? null : geo.QuadKey.of(centroid.getLatitude(), centroid.getLongitude(), level);
    }
}
