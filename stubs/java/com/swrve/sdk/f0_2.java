// Stand-in for Swrve's SwrveHelper (minified name; the Swrve SDK is not served here): a = this device's model,
// q = whether a string is null or empty.
package com.swrve.sdk;

import android.os.Build;

public final class f0_2 {
    public static final String a = Build.MODEL;

    public static boolean q(String text) {
        return text == null || text.length() == 0;
    }
}
