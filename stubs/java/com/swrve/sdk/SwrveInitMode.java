// Stand-in for Swrve's SwrveInitMode (the Swrve SDK is not served here).
package com.swrve.sdk;

public enum SwrveInitMode {
    AUTO, MANAGED
}
