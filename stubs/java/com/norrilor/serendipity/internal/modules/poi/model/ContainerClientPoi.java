// Stand-in for the Norrilor Serendipity SDK's ContainerClientPoi (not served by any registry): a client
// point of interest and the location set it belongs to.
package com.norrilor.serendipity.internal.modules.poi.model;

public class ContainerClientPoi {
    private String setId;
    private double latitude;
    private double longitude;

    public ContainerClientPoi(String setId, double latitude, double longitude) {
        this.setId = setId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getSetId() { return setId; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
