// Stand-in for the Norrilor Serendipity SDK's LatLng (not served by any registry): a coordinate pair,
// Serializable so it can travel as an Intent extra and Gson-serialisable into preferences.
package com.norrilor.serendipity.internal.modules.location.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
