// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** POI set ids and the cluster types ("vanilla", "proto") to look for them in. */
public class CvcqlLocation {
    private List<String> pois;
    @SerializedName("cluster_types") private List<String> clusterTypes;

    public List<String> getPois() { return pois; }
    public List<String> getClusterTypes() { return clusterTypes; }
}
