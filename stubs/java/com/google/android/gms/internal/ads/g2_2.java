// Stand-in for a minified Google Mobile Ads internal holder class (play-services-ads internal): a value slot `c`
// and the kind it was built with.
package com.google.android.gms.internal.ads;

public class g2_2 {
    public final Object c;
    public final int kind;

    public g2_2(Object value, int kind) {
        this.c = value;
        this.kind = kind;
    }
}
