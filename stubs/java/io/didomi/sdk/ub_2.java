// Stand-in for a minified Didomi SDK helper (the Didomi SDK is not served here) that hands an observed
// value to the callback it was registered with.
package io.didomi.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ub_2 {
    private ub_2() {
    }

    public static void z0(Object value, Function1<Object, Unit> callback) {
        callback.invoke(value);
    }
}
