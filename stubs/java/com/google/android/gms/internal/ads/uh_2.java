// Stands in for a minified Google Mobile Ads internal callback (play-services-ads internal, no
// public equivalent): a callback handed one value.
package com.google.android.gms.internal.ads;

public interface uh_2 {
    void a(Object value);
}
