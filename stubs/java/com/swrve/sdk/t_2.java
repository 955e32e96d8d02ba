// Stand-in for Swrve's SDK instance (SwrveBase) under the app's minified names (the Swrve SDK is not
// served here): the fields and steps the app's copy of Swrve's start-up reads and calls. There is no
// Swrve backend in this build, so each step does nothing; the fields only hold what is set.
package com.swrve.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

public class t_2 {
    /** The SDK's log tag. */
    public static final String D0 = "SwrveSDK";

    /** Tracking has been started. */
    public boolean L;
    /** The SDK has been initialised. */
    public boolean K;
    /** Events are being sent. */
    public boolean C;

    public final Profile h;
    public final Config j = new Config();
    public final Storage o = new Storage();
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
        this.a_7 = new WeakReference<>(context);
        this.c = new WeakReference<>(context);
        this.h = new Profile(context, appKey);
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

    /** The user's profile: tracking state f, the app key and the cached auth token. */
    public static class Profile {
        public final Context a;
        public SwrveTrackingState f = SwrveTrackingState.UNKNOWN;
        private final String appKey;
        private String authToken;

        public Profile(Context context, String appKey) {
            this.a = context;
            this.appKey = appKey;
        }

        /** The cached auth token, or null. */
        public String a() {
            return authToken;
        }

        public SwrveTrackingState b() {
            return f;
        }

        public String c() {
            return appKey;
        }
    }

    /** The SDK configuration: e = the app store, n = the timings. */
    public static class Config {
        public String e = "google";
        public final Timings n = new Timings();
    }

    /** d = the delay, in milliseconds, before the SDK's first background step. */
    public static class Timings {
        public long d;
    }

    /** Cached values, by user and key. */
    public static class Storage {
        public String b(String userId, String key) {
            return null;
        }
    }
}
