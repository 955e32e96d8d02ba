/*
 * On back-key release, dismisses the owner dialog unless its child fragment manager's S() returns
 * true, and reports that release as handled.
 */
package debug.ui

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(val owner: DebugDialogFragment) : DialogInterface.OnKeyListener {

        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return if ((keyCode == KeyEvent.KEYCODE_BACK) && (event!!.action == KeyEvent.ACTION_UP)) {
                if (!owner.childFragmentManager.S()) owner.dismiss()
                true
            } else false
        }
    }
