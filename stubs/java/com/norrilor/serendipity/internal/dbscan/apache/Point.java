// Stand-in for the Norrilor Serendipity SDK's DBSCAN Point (not served by any registry): one located
// sample (lat/lng, projected axes, time, id) with the cluster label and DBSCAN status it was given.
package com.norrilor.serendipity.internal.dbscan.apache;

import java.util.Arrays;

/** Ordered by time, oldest first. */
public class Point implements Comparable<Point> {

    public enum PointStatus { UNKNOWN, NOISE, CORE_POINT, PART_OF_CLUSTER }

    private final double[] latLng;
    private final long time;
    private final double[] pointsAxis;
    private final String locationId;
    private String clusterLabel;
    private PointStatus status = PointStatus.UNKNOWN;

    public Point(double[] latLng, long time, double[] pointsAxis, String locationId, String clusterLabel) {
        this.latLng = latLng;
        this.time = time;
        this.pointsAxis = pointsAxis;
        this.locationId = locationId;
        this.clusterLabel = clusterLabel;
    }

    public double getLatitude() { return latLng[0]; }
    public double getLongitude() { return latLng[1]; }
    public long getTime() { return time; }
    public double[] getPointsAxis() { return pointsAxis; }
    public String getLocationId() { return locationId; }
    public String getClusterLabel() { return clusterLabel; }
    public void setClusterLabel(String clusterLabel) { this.clusterLabel = clusterLabel; }
    public PointStatus getStatus() { return status; }
    public void setStatus(PointStatus status) { this.status = status; }

    @Override
    public int compareTo(Point other) {
        return Long.compare(time, other.time);
    }

    /** Two points are the same sample when id, time and position agree. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Point)) return false;
        Point p = (Point) o;
        return time == p.time && Arrays.equals(latLng, p.latLng)
                && (locationId == null ? p.locationId == null : locationId.equals(p.locationId));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Arrays.hashCode(latLng) + Long.hashCode(time)) + (locationId == null ? 0 : locationId.hashCode());
    }
}
