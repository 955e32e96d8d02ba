// Stand-in for a minified Google Mobile Ads internal boolean flag (play-services-ads internal).
package com.google.android.gms.internal.ads;

public class w1_2 {
    public final String name;
    public final boolean defaultValue;

    public w1_2(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
