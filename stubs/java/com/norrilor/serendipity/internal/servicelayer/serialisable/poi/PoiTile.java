// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.serialisable.poi;

import java.util.ArrayList;
import java.util.List;

public class PoiTile {
    private String id;
    private List<PoiPoint> points = new ArrayList<>();

    public String getId() { return id; }
    public List<PoiPoint> getPoints() { return points; }
}
