// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a request of
// its embedded HTTP stack: method, url and error listener; a subclass gives the headers (j) and body (l),
// parses the response (q) and delivers the result (r). This build sends no such requests.
package com.google.android.gms.internal.ads;

import java.util.Map;

public abstract class q0_2 {
    public final int method;
    public final String url;
    public final hy errorListener;

    public q0_2(int method, String url, hy errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public abstract Map<String, String> j();

    public abstract byte[] l();

    public abstract a5_2 q(vd1 response);

    public abstract void r(Object response);
}
