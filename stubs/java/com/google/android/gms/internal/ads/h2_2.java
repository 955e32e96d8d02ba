// Stand-in for a minified Google Mobile Ads internal flag registry (play-services-ads internal): only the flags
// the app reads, all off.
package com.google.android.gms.internal.ads;

public final class h2_2 {
    /** A numeric flag. */
    public static final class IntFlag {
        public final String name;
        public final int defaultValue;

        public IntFlag(String name, int defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    public static final w1_2 p4 = new w1_2("gads:signal_callback:three_values", false);
    public static final w1_2 V1 = new w1_2("gads:ad_unit_settings:lookup", false);
    public static final w1_2 W1 = new w1_2("gads:ad_unit_settings:defaults", false);
    public static final w1_2 u3 = new w1_2("gads:hardware_acceleration:banner", false);
    public static final w1_2 v3 = new w1_2("gads:hardware_acceleration:native", false);
    public static final IntFlag r4 = new IntFlag("gads:signal_callback:min_version", 0);

    private h2_2() {
    }
}
