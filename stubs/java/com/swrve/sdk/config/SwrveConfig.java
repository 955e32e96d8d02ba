// Stand-in for Swrve's SwrveConfig (the Swrve SDK is not served here), with the fields the app sets under their
// minified names: a = stack, k = device models that get no Swrve, m = push notification config.
package com.swrve.sdk.config;

import com.swrve.sdk.n0_2;

import java.util.List;

public class SwrveConfig {
    public SwrveStack a = SwrveStack.US;
    public List<String> k;
    public n0_2 m;
}
