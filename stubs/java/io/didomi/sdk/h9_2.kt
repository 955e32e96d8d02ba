// Stands in for an internal class of the Didomi consent SDK (io.didomi.sdk:android), which no
// registry serves: an observer lambda group the app's merged observer classes call. Only the
// members the app calls.
package io.didomi.sdk

open class h9_2 {

    companion object {
        /** Hands the observed value to the observing function. */
        @JvmStatic
        fun x0(value: Any?, observer: (Any?) -> Unit) {
            observer(value)
        }
    }
}
