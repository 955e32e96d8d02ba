// Stand-in for Swrve's SwrveSDK static facade (minified name; the Swrve SDK is not served here): the shared
// instance (a), the check that it was created (q) and its one-item list helper (N).
package com.swrve.sdk;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class v0_2 {
    /** Set while the SDK holds location tracking off. */
    public static boolean j;

    public static ISwrve a;

    /** A one-item list. */
    public static <T> java.util.List<T> N(T item) {
        return java.util.Collections.singletonList(item);
    }

    /** A one-item list that can grow (kotlin's arrayListOf, merged in here). */
    public static <T> java.util.ArrayList<T> i(T item) {
        java.util.ArrayList<T> list = new java.util.ArrayList<>();
        list.add(item);
        return list;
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
