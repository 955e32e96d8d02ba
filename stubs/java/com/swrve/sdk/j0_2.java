// Stand-in for a minified Swrve SDK class that the app creates once and hands to the player and download
// configurations as their Swrve analytics hook (the Swrve SDK is not served here); it records nothing.
package com.swrve.sdk;

public class j0_2 {
    public j0_2() {
    }
}
