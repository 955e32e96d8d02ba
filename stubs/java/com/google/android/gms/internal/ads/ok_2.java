// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a task that is told to go on; sent a named event (j0), it has no web view to pass it to.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class ok_2 implements t8_2 {

    public boolean resumed;

    public void Y() {
        resumed = true;
    }

    @Override
    public void j0(String event, JSONObject data) {
    }
}
