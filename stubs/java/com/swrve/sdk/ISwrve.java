// Stand-in for Swrve's ISwrve (the Swrve SDK is not served here): the SDK instance the app sends events to,
// under the minified method name the app calls (u = event with payload).
package com.swrve.sdk;

import java.util.Map;

public interface ISwrve {
    void u(String eventName, Map<String, String> payload);
}
