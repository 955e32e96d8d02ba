// Stands in for com.google.android.gms.internal.ads.mn_2, a minifier's merged class of the ads SDK
// with no public equivalent. NetworkMonitorConfig extends it; it holds its two arguments only.
package com.google.android.gms.internal.ads;

public class mn_2 {
    public mn_2(Object owner, int kind) {
    }
}
