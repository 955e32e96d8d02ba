// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a lookup of ad
// unit settings, with the settings cache (b), the group (c) and the ad unit (d, its key f).
package com.google.android.gms.internal.ads;

public class md0 {
    public c30 b;
    public String c;
    public AdUnit d;

    /** An ad unit, keyed by f. */
    public static class AdUnit {
        public String f;
    }
}
