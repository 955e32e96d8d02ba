// Stands in for an internal class of the Didomi consent SDK (io.didomi.sdk:android), which no
// registry serves: an observer lambda group the app's merged observer classes call. Only the
// members the app calls: each hands an observed value on to the handler given.
package io.didomi.sdk

import callback.ObservedValueHandler

open class h9_2 {

    companion object {
        @JvmStatic
        fun A0(value: Any?, handler: ObservedValueHandler) {
            handler.onValueObserved(value)
        }

        /** Hands the observed value to the observing function. */
        @JvmStatic
        fun x0(value: Any?, observer: (Any?) -> Unit) {
            observer(value)
        }

        /** Click handler of the consent screen; the stand-in shows no consent screen. */
        @JvmStatic
        fun z0(target: h9_2, view: android.view.View?) {
        }
    }
}
