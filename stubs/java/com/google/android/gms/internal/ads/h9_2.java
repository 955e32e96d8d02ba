// Stands in for a minified Google Mobile Ads internal lock of a script call (play-services-ads
// internal, no public equivalent): g() lets it go.
package com.google.android.gms.internal.ads;

public class h9_2 {
    public void g() {
    }
}
