// Stand-in for a minified Google Mobile Ads internal holder class (play-services-ads internal): a value slot `c`,
// built empty or from bytes and a kind.
package com.google.android.gms.internal.ads;

public class xq_2 {
    public Object c;

    public xq_2() {
    }

    public xq_2(byte[] bytes, int kind) {
        this.c = bytes;
    }
}
