// Stand-in for the Norrilor Serendipity SDK's service-layer model (not served by any registry): read from
// and written to the service's JSON with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import com.google.gson.annotations.SerializedName;

/** A failed service call: endpoint name, HTTP status (499: no response), ISO time and count. */
public class APIError {
    private final String endpoint;
    @SerializedName("status_code") private final int statusCode;
    private final String timestamp;
    private final int count;

    public APIError(String endpoint, int statusCode, String timestamp, int count) {
        this.endpoint = endpoint;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.count = count;
    }

    public String getEndpoint() { return endpoint; }
    public int getStatusCode() { return statusCode; }
    public String getTimestamp() { return timestamp; }
    public int getCount() { return count; }
}
