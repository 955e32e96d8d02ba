// Stand-in for a minified Swrve SDK class that the app creates once and hands to the player and download
// configurations as their Swrve analytics hook (the Swrve SDK is not served here); it records nothing. The
// minifier merged a static helper of the ads SDK's settings cache into it too (k: an alternative key).
package com.swrve.sdk;

public class j0_2 {
    public j0_2() {
    }

    /** The alternative key of key in group, from the mapping; none here. */
    public static String k(Object mapping, String key, String group) {
        return null;
    }
}
