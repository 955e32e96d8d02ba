// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a network
// response of its embedded HTTP stack, its body (b) and headers (c).
package com.google.android.gms.internal.ads;

import java.util.Map;

public class vd1 {
    public final byte[] b;
    public final Map<String, String> c;

    public vd1(byte[] body, Map<String, String> headers) {
        this.b = body;
        this.c = headers;
    }
}
