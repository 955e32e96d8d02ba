// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/** One postcode's classification codes and the areas (NUTS, LAU) it lies in. */
public class SeiPostcode {
    private String postcode;
    @SerializedName("acorn_code") private int acornCode = -1;
    @SerializedName("ons_code") private String onsCode;
    @SerializedName("experian_code") private String experianCode;
    private Map<String, String> geographies = new HashMap<>();

    public String getPostcode() { return postcode; }
    public int getAcornCode() { return acornCode; }
    public String getOnsCode() { return onsCode; }
    public String getExperianCode() { return experianCode; }
    public Map<String, String> getGeographies() { return geographies; }

    /** The area codes, read from geographies. */
    public SeiArea getSeiArea() { return new SeiArea(geographies); }

    public static class SeiArea {
        private final Map<String, String> geographies;

        SeiArea(Map<String, String> geographies) { this.geographies = geographies; }

        public String getNuts1() { return geographies.get("NUTS1"); }
        public String getNuts2() { return geographies.get("NUTS2"); }
        public String getNuts3() { return geographies.get("NUTS3"); }
        public String getLau1() { return geographies.get("LAU1"); }
        public String getLau2() { return geographies.get("LAU2"); }
    }
}
