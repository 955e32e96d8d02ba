package dialog

import android.content.DialogInterface

class FinishAffinityClickListener(val fragment: ExitDialogFragment): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Finishes this activity and those below it sharing its affinity; no-op once detached.
        fragment.activity?.finishAffinity()
    }
}
