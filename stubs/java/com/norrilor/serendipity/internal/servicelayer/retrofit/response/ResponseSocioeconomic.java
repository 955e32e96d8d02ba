// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import com.google.gson.annotations.SerializedName;
import com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic.SeiTile;

import java.util.ArrayList;
import java.util.List;

/** Socio-economic data for the tiles asked for, under one classification name. */
public class ResponseSocioeconomic {
    private String classification;
    @SerializedName("tiles") private List<SeiTile> seiTiles = new ArrayList<>();

    public String getClassification() { return classification; }
    public List<SeiTile> getSeiTiles() { return seiTiles; }
}
