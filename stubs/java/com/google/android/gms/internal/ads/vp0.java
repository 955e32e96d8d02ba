// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): an
// entry of the ad queue, wrapping one ad.
package com.google.android.gms.internal.ads;

public final class vp0 {

    public final Object value;

    public vp0(Object value) {
        this.value = value;
    }
}
