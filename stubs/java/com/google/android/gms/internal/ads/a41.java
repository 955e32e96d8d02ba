// Stands in for a Google Mobile Ads SDK internal type (minified, no public equivalent): the ad web
// view that is handed a name and a value; there is no ad web view in this build, so it keeps nothing.
package com.google.android.gms.internal.ads;

public class a41 {

    public void i(String name, String value) {
    }
}
