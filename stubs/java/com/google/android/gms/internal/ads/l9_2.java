// Stands in for a minified Google Mobile Ads internal script engine (play-services-ads internal, no
// public equivalent). The stand-in runs no ad scripts, so a call reaches nothing and no answer
// comes back (as when no ad is found).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class l9_2 implements b9_2 {
    @Override
    public void g0(String function, JSONObject data) {
    }
}
