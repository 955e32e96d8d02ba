// Stands in for androidx.work.k_2, a minifier's merged base class (no public equivalent) that the
// app's own classes extend; here the request headers base (RequestHeaders overrides q() to build
// the header map). Only the members the callers use.
package androidx.work;

import java.util.HashMap;

public class k_2 {

    public k_2() {
    }

    public k_2(int flags) {
    }

    /** The headers to send, by name. */
    public HashMap<String, String> q() {
        return new HashMap<>();
    }
}
