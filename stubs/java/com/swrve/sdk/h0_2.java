// Stand-in for a minified start-up call of Swrve's SDK instance (the Swrve SDK is not served here):
// it keeps the instance, app key and cached auth token it was made with, and sends nothing.
package com.swrve.sdk;

public class h0_2 {
    public final t_2 sdk;
    public final String appKey;
    public final t_2 owner;
    public final String authToken;

    public h0_2(t_2 sdk, String appKey, t_2 owner, String authToken) {
        this.sdk = sdk;
        this.appKey = appKey;
        this.owner = owner;
        this.authToken = authToken;
    }
}
