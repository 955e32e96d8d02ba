/*
 * Show listener for the intro overlay's bottom sheet dialog: it looks up the Material
 * design_bottom_sheet frame in the dialog given to the constructor and adjusts that frame's
 * BottomSheetBehavior, doing nothing if the frame is absent.
 */
package app.overlay

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ie.communicorp.bellavex.R

class BottomSheetShowListener(val fragment: IntroOverlayFragment, val dialog: BottomSheetDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog1: DialogInterface?) {
        val bottomSheetInternal = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?

        if (bottomSheetInternal != null) {
            val behaviour = BottomSheetBehavior.from(bottomSheetInternal)

            // Assigning the same params back makes the view request a new layout pass.
            bottomSheetInternal.layoutParams = bottomSheetInternal.layoutParams
            behaviour.C(3)

            // flip the behaviour flag once the sheet is shown
            behaviour.I = !behaviour.I
        }
    }
}
