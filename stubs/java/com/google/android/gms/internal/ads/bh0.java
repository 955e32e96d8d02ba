// Stand-in for a minified Google Mobile Ads internal callback interface (play-services-ads internal).
package com.google.android.gms.internal.ads;

public interface bh0 {
    void a(Object o);
}
