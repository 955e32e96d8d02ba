// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): reads the cache
// entry of a response of its embedded HTTP stack. This build caches no responses, so there is none.
package com.google.android.gms.internal.ads;

public final class vf_2 {
    private vf_2() {
    }

    public static u51 a(vd1 response) {
        return null;
    }
}
