// Stands in for a minified Google Mobile Ads internal pending script call (play-services-ads
// internal, no public equivalent): the call, its lock and the future its answer completes.
package com.google.android.gms.internal.ads;

public class t9_2 {
    public final u9_2 a;
    public final h9_2 b;
    public final sh_2 c;

    public t9_2(u9_2 call, h9_2 lock, sh_2 result) {
        this.a = call;
        this.b = lock;
        this.c = result;
    }
}
