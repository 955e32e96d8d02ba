// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a cache of
// ad unit settings, by group (a) then key, with default settings (b); loaded (d) on first use (a()). This
// build fetches no settings, so loading leaves it empty.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class c30 {
    public final Map<String, Map<String, JSONObject>> a = new HashMap<>();
    public JSONObject b;
    public boolean d;
    /** The key mapping alternative keys are looked up in. */
    public Object e;

    /** Loads the cache. */
    public void a() {
        d = true;
    }
}
