// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// one keyed update: its key and JSON values.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class hi0 {

    public final String a;
    public final JSONObject b;

    public hi0(String key, JSONObject values) {
        a = key;
        b = values;
    }
}
