// Stand-in for the Norrilor Serendipity SDK's ContainerLocation (not served by any registry): one stored
// location fix with its id, time and its projected axes (geo.Projection) for clustering. Its zone offset
// is the device zone's at that time; the fix's accuracy is not stored, so it reads 0.
package com.norrilor.serendipity.internal.modules.location.model;

import geo.Projection;

public class ContainerLocation {
    private final String locationId;
    private final double latitude;
    private final double longitude;
    private final long time;

    public ContainerLocation(String locationId, double latitude, double longitude, long time) {
        this.locationId = locationId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public String getLocationId() { return locationId; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public long getTime() { return time; }
    public long getOffset() { return java.util.TimeZone.getDefault().getOffset(time); }
    public float getHorizontalAccuracyMeters() { return 0f; }
    public double getY_latitude() { return Projection.y(latitude); }
    public double getX_longitude() { return Projection.x(longitude); }
}
