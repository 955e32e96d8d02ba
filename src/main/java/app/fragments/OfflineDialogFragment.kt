/*
 * Shows an offline notice as a full-width dialog with a transparent window, whose layout is
 * data-bound to a HomeViewModel scoped to this fragment. The fragment registers itself as the
 * model's view, and the model's showEmpty callback sends the user to the system Wi-Fi settings.
 * Tapping outside the dialog or pressing Back dismisses it.
 */
package app.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.binding.OfflineDialogBinding
import logging.DebugManager as SdkUtils
import ie.communicorp.bellavex.R
import ui.home.HomeViewModel

class OfflineDialogFragment : DialogFragment(), HomeViewModel.HomeView {

    lateinit var binding: OfflineDialogBinding

    override fun bindViewModel(viewModel: ViewModel) {
        binding.setViewModel(viewModel as HomeViewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SdkUtils.logDebug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline_dialog, container, false)
        // The model is wired only after binding has been inflated, because bindViewModel writes
        // into the lateinit binding and would throw if it ran first.
        val viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        val mViewModel = viewModel as HomeViewModel
        mViewModel.view = this
        SdkUtils.logDebug(mViewModel, "init()")
        mViewModel.view?.bindViewModel(mViewModel)
        // With this fragment as lifecycle owner, LiveData used in the layout updates the views
        // while the dialog is active.
        binding.setLifecycleOwner(this)
        if (getDialog() != null) {
            if (getDialog()?.window != null) {
                // A transparent window background leaves only the inflated layout visible, not the
                // default dialog frame.
                getDialog()?.getWindow()?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
        }
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // DialogFragment shows its dialog in onStart, so by onResume the window exists; the width
        // is reapplied on every resume.
        val window = dialog?.window
        val attri = window?.attributes
        // Stretch the dialog across the full screen width
        attri?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Apply attribute changes to dialog
        if (dialog?.window != null) {
            dialog!!.window!!.setAttributes(attri)
        }
    }

    // The dialog has no progress state to show.
    override fun showProgress() {
    }

    override fun showEmpty() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

}
