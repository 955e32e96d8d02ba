/*
 * Shows one alert as a dialog. onAttach looks the alert up in FreeListenAlertRepo by the int
 * argument "intent_alert". onCreateView inflates the data-binding layout and hands that alert, the
 * repo and the session preferences to a fragment-scoped AlertViewModel, which answers through the
 * listener methods. The dialog closes on back or on a tap outside it, draws over a transparent
 * window background, and is widened to full width each time it resumes.
 */
package app.alert.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alert.viewmodel.AlertViewModel
import app.binding.FragmentAlertBinding
import logging.DebugManager as SdkUtils
import com.bellavex.App as AppInstance
import com.bellavex.model.alert.AlertItem
import com.bellavex.model.alert.FreeListenAlertRepo
import ie.communicorp.bellavex.R

class AlertFragment : DialogFragment(), AlertViewModel.AlertViewModelListener {

    /**
     * Assigned in onCreateView; bindViewModel writes into it, so it must be set before the view
     * model calls back.
     */
    lateinit var binding: FragmentAlertBinding

    companion object {
        const val NO_ID = 0
    }

    var alert: AlertItem? = null

    override fun bindViewModel(viewModel: ViewModel) {
        binding.viewModel = viewModel as AlertViewModel
    }

    override fun saveAlertShown() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt returns 0 when the key is missing, the same value as NO_ID; onAttach runs
        // before onCreateView, so alert is ready by the time the view model is initialised.
        arguments?.let {
            alert = FreeListenAlertRepo.getAlert(it.getInt("intent_alert"))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SdkUtils.logDebug(this, "onCreateView()")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alert, container, false)

        // The provider scopes the view model to this fragment, but init still runs on every view
        // creation and resets its fields from the current alert.
        val viewModel = ViewModelProvider(this)[AlertViewModel::class.java]
        viewModel.bindView(this)
        viewModel.init(alert, FreeListenAlertRepo, AppInstance.session?.preferences)
        binding.lifecycleOwner = viewLifecycleOwner

        // disable background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        // Set in onResume, once the dialog window exists, so the alert spans the screen width
        // instead of the default dialog width.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

}
