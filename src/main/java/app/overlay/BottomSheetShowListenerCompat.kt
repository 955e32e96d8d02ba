package app.overlay

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Moves the sheet to this state (the material library's minified setState). */
fun <V : View> BottomSheetBehavior<V>.C(state: Int) {
    this.state = state
}

/**
 * Whether the sheet skips its collapsed state, so a drag down from expanded hides it (the
 * minified skipCollapsed flag).
 */
var <V : View> BottomSheetBehavior<V>.I: Boolean
    get() = skipCollapsed
    set(value) {
        skipCollapsed = value
    }
