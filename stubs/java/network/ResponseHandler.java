// Stands in for the Google Mobile Ads SDK's network response handler (an internal, no public
// equivalent).
package network;

import java.util.Map;

public interface ResponseHandler {
    void handleResponse(String path, int code, Throwable throwable, byte[] data, Map headers);
}
