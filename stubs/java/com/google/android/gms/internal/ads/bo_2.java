// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a consumer of JSON values.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface bo_2 {
    void c(JSONObject values);
}
