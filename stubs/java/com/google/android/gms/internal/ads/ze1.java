// Stand-in for a minified Google Mobile Ads internal holder of the flag reader (play-services-ads internal): every
// flag reads its default value, as when no remote flags were ever fetched.
package com.google.android.gms.internal.ads;

public final class ze1 {
    public static final ze1 j = new ze1();

    public final Flags f = new Flags();

    /** Reads flags. */
    public static final class Flags {
        public Boolean a(w1_2 flag) {
            return flag.defaultValue;
        }

        public Integer a(h2_2.IntFlag flag) {
            return flag.defaultValue;
        }
    }
}
