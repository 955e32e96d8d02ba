/*
 * Reads and writes a view's transition alpha, falling back to plain alpha when that property is
 * missing at runtime. The first NoSuchMethodError clears the shared companion flag, so every later
 * call on any instance goes straight to alpha.
 */
package app.view.alpha

import android.view.View
import kotlin.jvm.internal.l_2

open class ViewAlpha : l_2() {
    companion object {
        @JvmField
        var transitionAlphaAvailable = true
    }

    open fun getTransitionAlpha(view: View): Float {
        if (transitionAlphaAvailable) {
            try {
                return view.transitionAlpha
            } catch (noSuchMethodError: NoSuchMethodError) {
                transitionAlphaAvailable = false
            }
        }
        return view.alpha
    }

    open fun setTransitionAlpha(view: View, alpha: Float) {
        if (transitionAlphaAvailable) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (noSuchMethodError: NoSuchMethodError) {
                transitionAlphaAvailable = false
            }
        }
        view.alpha = alpha
    }
}
