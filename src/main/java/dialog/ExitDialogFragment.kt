package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ie.communicorp.bellavex.R

class ExitDialogFragment(

    val message: String? = null,

) : DialogFragment() {

    init {
        // Set here and on the builder, so neither back press nor outside tap dismisses; the exit
        // button is the only way out.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Fall back to empty text when no context is attached.
        val appExitDialogTitle = context?.getString(R.string.app_disabled_dialog_title_text) ?: ""
        val appExitDialogButtonText = context?.getString(R.string.app_disabled_dialog_exit_button_text) ?: ""

        return AlertDialog.Builder(context)
            .setTitle(appExitDialogTitle)
            .setMessage(message ?: "")
            .setCancelable(false)
            .setNeutralButton(appExitDialogButtonText,
                FinishAffinityClickListener(this))
            .create()
    }
}
