// Stands in for an internal view helper of the Didomi consent SDK (the minifier's mg_2), which no
// registry serves. Only the member the app calls: app.ui2.ViewVisibilityRunnable hands it a view
// for any action other than "show at once"; here it shows the view too, with no animation.
package io.didomi.sdk

import android.view.View

object mg_2 {
    @JvmStatic
    fun e(view: View) {
        view.visibility = View.VISIBLE
    }
}
