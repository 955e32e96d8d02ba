// Stands in for a minified Google Mobile Ads internal script call (play-services-ads internal, no
// public equivalent): its argument converter (c, an o9_2) and the script function it calls (e).
package com.google.android.gms.internal.ads;

public class u9_2 {
    public Object c;
    public Object e;
}
