// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic;

import java.util.ArrayList;
import java.util.List;

/** A map tile (quadkey id) and the postcodes in it. */
public class SeiTile {
    private String id;
    private List<SeiPostcode> postcodes = new ArrayList<>();

    public String getId() { return id; }
    public List<SeiPostcode> getPostcodes() { return postcodes; }
}
