// Stand-in for Swrve's SwrveStack (the Swrve SDK is not served here): which Swrve data centre an app uses.
package com.swrve.sdk.config;

public enum SwrveStack {
    US, EU
}
