// Stand-in for the base of Swrve's SDK instance (SwrveImp, under the app's minified name; the Swrve SDK
// is not served here): the profile, configuration and cache the app's copies of Swrve's steps read and
// write. There is no Swrve backend in this build; the cache keeps its entries in memory.
package com.swrve.sdk;

import android.content.Context;

import config.InitConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i0_2 {
    /** A list the SDK keeps statically; the app only reads it, which makes sure the class is set up. */
    public static final List<String> x0 = Collections.emptyList();

    /** Tracking has been started. */
    public boolean L;

    public final q0_2 h;
    public final InitConfig j = new InitConfig();
    public final Storage o = new Storage();

    private final String appKey;

    public i0_2(Context context, String appKey) {
        this.h = new q0_2(context, appKey);
        this.appKey = appKey;
    }

    /** The key a user's secure cache entries are signed with: the app key followed by the user id. */
    public String H(String userId) {
        return appKey + userId;
    }

    /** Cached values, by user and key. */
    public static class Storage {
        private final Map<String, String> entries = new HashMap<>();

        public synchronized String b(String userId, String key) {
            return entries.get(userId + "/" + key);
        }

        /** Keeps a value with the signature key it is signed with; the stand-in keeps only the value. */
        public synchronized void e(String userId, String key, String value, String signatureKey) {
            entries.put(userId + "/" + key, value);
        }

        public synchronized void f(String userId, String key, String value) {
            entries.put(userId + "/" + key, value);
        }
    }
}
