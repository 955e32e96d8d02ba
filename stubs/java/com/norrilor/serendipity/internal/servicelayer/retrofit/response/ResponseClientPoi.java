// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import com.google.gson.annotations.SerializedName;
import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.PoiTile;

import java.util.ArrayList;
import java.util.List;

/** The client POIs of one set, by tile. */
public class ResponseClientPoi {
    @SerializedName("tiles") private List<PoiTile> poiTiles = new ArrayList<>();

    public List<PoiTile> getPoiTiles() { return poiTiles; }
}
