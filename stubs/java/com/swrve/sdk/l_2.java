// Stand-in for Swrve's Swrve SDK instance (minified name; the Swrve SDK is not served here). Events are kept in
// memory, in order, and sent nowhere.
package com.swrve.sdk;

import android.app.Application;

import com.swrve.sdk.config.SwrveConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class l_2 implements ISwrve {
    public final Application application;
    public final int appId;
    public final String apiKey;
    public final SwrveConfig config;
    public final List<Map.Entry<String, Map<String, String>>> events =
            Collections.synchronizedList(new ArrayList<>());

    public l_2(Application application, int appId, String apiKey, SwrveConfig config) {
        this.application = application;
        this.appId = appId;
        this.apiKey = apiKey;
        this.config = config;
    }

    @Override
    public void u(String eventName, Map<String, String> payload) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName, new HashMap<>(payload)));
    }
}
