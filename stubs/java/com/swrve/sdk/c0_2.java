// Stand-in for a minified helper object of Swrve's SDK instance (the Swrve SDK is not served here);
// it only keeps the instance it was made for.
package com.swrve.sdk;

public class c0_2 {
    public final t_2 sdk;

    public c0_2(t_2 sdk) {
        this.sdk = sdk;
    }
}
