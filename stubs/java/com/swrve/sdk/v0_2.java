// Stand-in for Swrve's SwrveSDK static facade (minified name; the Swrve SDK is not served here): the shared
// instance (a), the check that it was created (q) and its one-item list helper (N).
package com.swrve.sdk;

public class v0_2 {
    public static ISwrve a;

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
}
