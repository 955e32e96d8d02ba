// Stand-in for a minified Google Mobile Ads internal result callback (play-services-ads internal): a value or a
// failure.
package com.google.android.gms.internal.ads;

public interface tp0 {
    void b(Object result);

    void h(Throwable error);
}
