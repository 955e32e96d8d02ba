// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a parsed
// response of its embedded HTTP stack, the result and its cache entry.
package com.google.android.gms.internal.ads;

public class a5_2 {
    public final Object result;
    public final u51 cacheEntry;

    public a5_2(Object result, u51 cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }
}
