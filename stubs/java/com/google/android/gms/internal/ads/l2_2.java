// Stands in for a helper of the Google Mobile Ads SDK (minified, no public equivalent): wraps an
// ad as a queue entry.
package com.google.android.gms.internal.ads;

public final class l2_2 {

    private l2_2() {
    }

    public static vp0 e(Object value) {
        return new vp0(value);
    }
}
