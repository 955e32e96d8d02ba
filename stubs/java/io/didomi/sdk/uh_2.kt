// Stands in for an internal class of the Didomi consent SDK (io.didomi.sdk:android), which no
// registry serves: the screen of one vendor, whose observer the app's merged observer classes call.
// Only the members the app calls.
package io.didomi.sdk

import androidx.fragment.app.Fragment

open class uh_2 : Fragment() {

    companion object {
        /**
         * Shows a vendor's consent state on its screen. The stand-in never shows consent screens,
         * so there is nothing to update.
         */
        @JvmStatic
        fun B0(screen: uh_2, vendor: Vendor, consent: Boolean?) {
        }
    }
}
