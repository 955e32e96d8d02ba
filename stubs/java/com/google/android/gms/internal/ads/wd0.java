// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the hardware
// acceleration signal, null when unknown.
package com.google.android.gms.internal.ads;

public class wd0 {
    public final Boolean value;
    public final int kind;

    public wd0(Boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
