// Stand-in for Swrve's SwrveSDK static facade (minified name; the Swrve SDK is not served here): the shared
// instance (a), the check that it was created (q) and its one-item list helper (N); also merged-in
// statics of the location code: t, a continuation that drops its task's result, and j, whether the
// last request for location updates succeeded.
package com.swrve.sdk;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class v0_2 {
    public static ISwrve a;

    /** Whether the last request for background location updates succeeded. */
    public static volatile boolean j;

    /** Turns a finished task into a Void result (null), whatever it ended with. */
    public static final Continuation<Boolean, Void> t = new Continuation<Boolean, Void>() {
        @Override
        public Void then(Task<Boolean> task) {
            return null;
        }
    };

    /** A one-item list. */
    public static <T> java.util.List<T> N(T item) {
        return java.util.Collections.singletonList(item);
    }

    public static void q() {
        if (a == null) {
            k0_2.c("Please call SwrveSDK.createInstance first in your Application class.");
            throw new RuntimeException("Please call SwrveSDK.createInstance first in your Application class.");
        }
    }

    /** Reads a response body as a Short (a retrofit scalar converter the minifier merged in here). */
    public static final Converter<ResponseBody, Short> u = new Converter<ResponseBody, Short>() {
        @Override
        public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(value.string());
        }
    };
}
