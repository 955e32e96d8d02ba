// Stands in for a Google Mobile Ads SDK internal interface (minified, no public equivalent): a
// target that is sent a named event with its JSON data.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface t8_2 {
    void j0(String event, JSONObject data);
}
