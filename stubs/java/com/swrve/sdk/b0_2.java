// Stand-in for Swrve's SwrveEmpty (minified name; the Swrve SDK is not served here): the instance for devices
// that get no Swrve, which ignores every event.
package com.swrve.sdk;

import android.app.Application;

import java.util.Map;

public class b0_2 implements ISwrve {
    public b0_2(Application application, String apiKey) {
    }

    @Override
    public void u(String eventName, Map<String, String> payload) {
    }
}
