// Stand-in for a minified Google Mobile Ads internal holder of two flags and the lock that guards them
// (play-services-ads internal).
package com.google.android.gms.internal.ads;

public final class ih_2 {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
