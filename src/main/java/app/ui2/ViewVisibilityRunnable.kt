/*
 * Runs one view change chosen by action: 0 stops any running animation and shows the view, and any
 * other value hands the view to mg_2.e.
 */
package app.ui2

import android.view.View
import io.didomi.sdk.mg_2

class ViewVisibilityRunnable(@JvmField val action: Int, @JvmField val  chosenAnswerView: View) :  Runnable {
    override fun run() {
        when (action) {
            0 -> {
                chosenAnswerView.clearAnimation()
                chosenAnswerView.visibility = View.VISIBLE
            }

            else -> {
                chosenAnswerView.apply { mg_2.e(this) }
            }
        }
    }
}
