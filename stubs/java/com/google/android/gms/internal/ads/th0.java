// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a consumer of one value.
package com.google.android.gms.internal.ads;

public class th0 {

    public zzym value;

    public void j0(zzym given) {
        value = given;
    }
}
