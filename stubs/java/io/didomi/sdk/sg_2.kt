// Stands in for a merged static helper of the Didomi SDK (io.didomi.sdk.sg_2, minified, no public
// name). Only the member the app calls: it hands an observed value on to the callback given.
package io.didomi.sdk

import callback.DataCallback

object sg_2 {

    @JvmStatic
    fun y0(data: Any?, callback: DataCallback) {
        callback.onData(data)
    }
}
