// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.serialisable.poi;

import com.google.gson.annotations.SerializedName;

public class PoiPoint {
    private String name;
    @SerializedName("poi_id") private String poiId;
    private PoiCoordinate coordinate;

    public String getName() { return name; }
    public String getPoiId() { return poiId; }
    public PoiCoordinate getCoordinate() { return coordinate; }
}
