// Stands in for the Google Mobile Ads SDK's network response listener (an internal, no public
// equivalent).
package network;

import java.util.Map;

public interface ResponseListener {
    void reportFailure(String path, int code, Throwable throwable, byte[] data, Map headers);
}
