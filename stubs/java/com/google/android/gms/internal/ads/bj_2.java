// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the
// SDK's ExoPlayer adapter; g is its listener, null when none is set.
package com.google.android.gms.internal.ads;

public class bj_2 {

    public fi_2 g;
}
