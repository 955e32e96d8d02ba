// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the ad unit
// settings found for a lookup and the defaults, each may be null.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class nd0 {
    public final JSONObject settings;
    public final JSONObject defaults;

    public nd0(JSONObject settings, JSONObject defaults) {
        this.settings = settings;
        this.defaults = defaults;
    }
}
