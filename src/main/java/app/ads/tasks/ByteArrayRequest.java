package app.ads.tasks;

import com.google.android.gms.internal.ads.a5_2;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.ih_2;
import com.google.android.gms.internal.ads.sh_2;
import com.google.android.gms.internal.ads.u51;
import com.google.android.gms.internal.ads.vd1;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.ads.xq_2;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ByteArrayRequest extends com.google.android.gms.internal.ads.q0_2 {
    public final StringResponseListener callback;
    public final Object lock = new Object();
    public final Map headers;
    public final byte[] body;
    public final ih_2 logger;

    
    public ByteArrayRequest(int method, String url, StringResponseListener callback, hy erroListener,  byte[]  body,  HashMap headers, ih_2 logger) {
        super(method, url, erroListener);
        this.callback = callback;
        this.body = body;
        this.headers = headers;
        this.logger = logger;
    }

    /**
     * A null header map is returned as an empty immutable map, so callers never get null.
     */
    @Override public final Map<String, String> j() {
        Map headers = this.headers;
        if (headers == null) {
            headers = Collections.emptyMap();
        }
        return headers;
    }

    @Override public final byte[] l() {
        byte[] body = this.body;
        if (body == null) {
            return null;
        }
        return body;
    }

    @Override public final a5_2 q (vd1 response) {

        // The charset defaults to ISO-8859-1 when Content-Type is absent or has no charset
        // parameter. The first parameter exactly named "charset" wins, so "text/html;
        // charset=UTF-8" gives UTF-8. Matching is case-sensitive and quotes stay in the value.
        String parseCharset="ISO-8859-1";
        byte[] data = response.b;
        String parsed;
        try {
            Map<String, String> headers = response.c;
            if (headers != null) {
                String contentType = (String) headers.get("Content-Type");
                if (contentType != null) {
                    String[] params = contentType.split(";", 0);
                    for (int i = 1; i < params.length; i++) {
                        String[] pair = params[i].trim().split("=", 0);
                        if (pair.length == 2) {
                            if (pair[0].equals("charset")) {
                                parseCharset = pair[1];
                                break;
                            }
                        }
                    }
                }
            }
            parsed = new String(data, parseCharset);
        } catch (UnsupportedEncodingException e) {
            // A charset name the platform doesn't support falls back to the platform default
            // charset.
            parsed = new String(data);
        }

        u51 entry = vf_2.a(response);

        return new a5_2(parsed, entry);
    }

    @Override public final void r (Object response) {
        String decoded = (String) response;
        ih_2 logger = this.logger;
        logger.getClass();
        // The body is logged only when ih_2.c() is true.
        if (ih_2.c() && decoded != null) {
            logger.e("onNetworkResponseBody", new xq_2(decoded.getBytes(), 6));
        }
        sh_2 callback;
        // The callback is read under the lock but called outside it, so it never runs while the
        // lock is held.
        synchronized(this.lock) {
            callback = this.callback;
        }
        callback.a(decoded);
    }
}
