// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer;

import com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic.SeiPostcode;

import java.util.HashMap;
import java.util.Map;

/** Socio-economic data per full postcode of the sector asked for. */
public class ResponsePostcode {
    private Map<String, SeiPostcode> postcodes = new HashMap<>();

    public Map<String, SeiPostcode> getPostcodes() { return postcodes; }
}
