/*
 * Shows a dialog the user cannot cancel, asking them to restore connectivity, and reports back
 * through Callback once a connection appears. The dialog adds itself to NetworkMonitor's listeners
 * when its Dialog is built and removes itself on dismiss. While registered, a network change
 * dismisses it and calls onConnected. A resume with isOnline() true does the same, so the callback
 * can fire more than once.
 */
package com.renvolia.framework.utils.connectivity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.core.Core

import ie.communicorp.bellavex.R

import monitor.NetworkListener

class ConnectivityDialog(callback: Callback) : DialogFragment(), NetworkListener {
    private val callback: Callback = callback

    private lateinit var title: String
    private lateinit var message: String
    private lateinit var settingsBtnText: String
    private lateinit var exitBtnText: String

    /**
     * Stops the back button and outside taps from closing the dialog at the fragment level; the
     * AlertDialog sets the same flag on itself.
     */
    init {
        isCancelable = false
    }

    override fun onNetworkLost() {
        // NO-OP
    }

    override fun onNetworkChanged(type: NetworkType) {
        // Calling dismiss() after the fragment state is saved would throw, so in that case the
        // dialog stays on screen, but onConnected below still runs.
        if (activity != null && !isStateSaved) {
            dismiss()
        }

        callback.onConnected()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        NetworkMonitor.addListener(this)

        title = context?.getString(R.string.connectivity_dialog_title_text) ?: ""
        message = context?.getString(R.string.connectivity_dialog_error_text) ?: ""
        settingsBtnText = context?.getString(R.string.connectivity_dialog_settings_button_text) ?: ""
        exitBtnText = context?.getString(R.string.connectivity_dialog_exit_button_text) ?: ""

        return AlertDialog.Builder(context, R.style.Theme_ConnectivityDialog)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(settingsBtnText, OpenWirelessSettingsListener(this))
            .setNegativeButton(exitBtnText, FinishAppListener(this))
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        NetworkMonitor.listeners.remove(this)
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so connectivity that came back without a network-change event,
        // for example while another screen was in front, still closes the dialog.
        if (activity?.isOnline() == true) {
            if (activity != null && !isStateSaved) {
                dismiss()
            }

            callback.onConnected()
        }
    }

    interface Callback {
        fun onConnected()
    }
}
