// Stand-in for Swrve's SwrveSDK static facade (minified name; the Swrve SDK is not served here): the shared
// instance (a) and the check that it was created (q).
package com.swrve.sdk;

public class v0_2 {
    public static ISwrve a;

    public static void q() {
        if (a == null) {
            k0_2.c("Please call SwrveSDK.createInstance first in your Application class.");
            throw new RuntimeException("Please call SwrveSDK.createInstance first in your Application class.");
        }
    }
}
