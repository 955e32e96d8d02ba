// Stands in for a minified Google Mobile Ads internal script engine (play-services-ads internal, no
// public equivalent): calls a function of the ad's script with JSON data.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface b9_2 {
    void g0(String function, JSONObject data);
}
