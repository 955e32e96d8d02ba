// Stands in for a merged static helper of the Didomi SDK (io.didomi.sdk.h9_2, minified, no public
// name). Only the members the app calls: each hands an observed value on to the handler given.
package io.didomi.sdk

import callback.ObservedValueHandler

object h9_2 {

    @JvmStatic
    fun A0(value: Any?, handler: ObservedValueHandler) {
        handler.onValueObserved(value)
    }

    @JvmStatic
    fun x0(value: Any?, handler: (Any?) -> Unit) {
        handler(value)
    }
}
