// Stands in for a merged static helper of the Didomi SDK (io.didomi.sdk.oe_2, minified, no public
// name). Only the member the app calls: it hands an observed value on to the handler given.
package io.didomi.sdk

import callbacks.ValueHandler

object oe_2 {

    @JvmStatic
    fun x0(value: Any?, handler: ValueHandler) {
        handler.handleValue(value)
    }
}
