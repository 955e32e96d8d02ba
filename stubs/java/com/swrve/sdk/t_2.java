// Stand-in for Swrve's SDK instance (SwrveBase) under the app's minified names (the Swrve SDK is not
// served here): the fields and steps the app's copy of Swrve's start-up reads and calls; the profile,
// configuration and cache are its base's (i0_2). There is no Swrve backend in this build, so each step
// does nothing; the fields only hold what is set.
package com.swrve.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

public class t_2 extends i0_2 {
    /** The SDK's log tag. */
    public static final String D0 = "SwrveSDK";

    /** The SDK has been initialised. */
    public boolean K;
    /** Events are being sent. */
    public boolean C;

    public final WeakReference<Context> a_7;
    public final WeakReference<Context> c;

    /** Start time, and the next session time and session interval, in milliseconds. */
    public Date M;
    public long n;
    public long m;

    /** Campaign flush frequency and delay, in milliseconds; the campaigns' ETag. */
    public int D;
    public int E;
    public String G;

    /** The user's language. */
    public String i_2;

    public SparseArray<Object> B;
    public Object v;
    public c0_2 k;
    public Object F;

    public t_2(Context context, String appKey, String language) {
        super(context, appKey);
        this.a_7 = new WeakReference<>(context);
        this.c = new WeakReference<>(context);
        this.i_2 = language;
    }

    public void K(String appKey) {
    }

    public void o0(Activity activity) {
    }

    public void s0() {
    }

    public void h0() {
    }

    public void v0() {
    }

    public void p0() {
    }

    /** Sends a user update (attribute name to value). */
    public void l(Map<String, String> attributes) {
    }

    public void B(Context context) {
    }

    public void W(h0_2 restCall) {
    }

    public void J(String appKey) {
    }

    public Object k0() {
        return null;
    }

    public void I(String appKey) {
    }

    public void V(boolean enabled) {
    }

    public void i0() {
    }
}
