package com.bellavex.view.fragment.home.podcasts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.base.SeriesBottomSheet
import app.binding.PelneFenDialogBinding
import app.download.DownloadRequest
import logging.DebugManager as SdkUtils
import com.bellavex.App as AppInstance
import com.bellavex.model.DownloadSnackbarCallback
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.model.DownloadSnackbar as Snackbar
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isWifi
import ie.communicorp.bellavex.R
import viewmodel.ListenBackViewModel
import java.util.ArrayList

/**
 * Bottom sheet for one podcast item and its surrounding list. Each action ends by dismissing it.
 */
class PelneFenDialogFragment : SeriesBottomSheet(), ListenBackViewModel.PelneFenListener {

    lateinit var binding: PelneFenDialogBinding
    lateinit var podcastItem: PodcastItem
    lateinit var podcastItemList: ArrayList<PodcastItem>

    ///////////////////// START LIFECYCLE ///////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get the incoming arguments
        arguments?.let {
            // Both keys must be present. onCreateView passes both fields to the view model and
            // throws if either was never set.
            podcastItem = it.getSerializable("intent_podcast") as PodcastItem
            // Only the ArrayList type is checked by this cast; the element type is not checked at
            // runtime.
            podcastItemList = (it.getSerializable("intent_podcast_list") as ArrayList<PodcastItem>?) ?: ArrayList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        SdkUtils.logDebug(this, "onCreateView()")

        // inflate the layout for the fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_listen_back_dialog, container, false)

        // get the view model
        val viewModel = ViewModelProviders.of(this).get(ListenBackViewModel::class.java)

        // set the view model view
        viewModel.view = this

        // init, the view model hands itself back through bindViewModel()
        viewModel.init(podcastItem, podcastItemList, Player)

        // apply bindings
        binding.setLifecycleOwner(this)

        // return the view for this fragment
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    ///////////////////// START CALLBACKS FROM VIEW MODEL ///////////////////////

    override fun bindViewModel(viewModel: ViewModel) {
        binding.viewModel = viewModel as ListenBackViewModel
    }

    override fun startDownload(downloadRequest: DownloadRequest) {
        val activity = activity
        // The download goes ahead when either the SettingsWifiOnly preference is false or
        // isWifi() returns true for the activity. With no session or preferences the preference counts as
        // false, and with no activity only the preference decides.
        val isConnectedViaWiFi = !(AppInstance.session?.preferences?.getBoolean("SettingsWifiOnly", false) ?: false) ||
                (activity != null && requireActivity().isWifi())

        if (!isConnectedViaWiFi) {
            // display a message to the user to inform them that downloading is disabled until a WiFi or Ethernet connection is available
            val container = activity?.findViewById<ViewGroup>(android.R.id.content)

            // With no activity or content view, no message is shown, but the sheet is still
            // dismissed below.
            if (container != null) {
                // show the snackbar tooltip
                val snackbar = Snackbar.h(container)
                val snackbarText = snackbar.c.findViewById<TextView>(R.id.snackbar_text)
                // Lets the snackbar text wrap onto more than one line.
                snackbarText?.setSingleLine(false)
                snackbar.i(DownloadSnackbarCallback(snackbar))
                snackbar.j()
            }
        } else {
            // Only podcast content is logged; other content downloads without an event.
            if (downloadRequest.content is PodcastItem) {
                // log analytics
                val analytics = Analytics
                val event = analytics.createEvent(BellaVexAnalytics.Event.DOWNLOAD_CONTENT, null)
                BellaVexAnalytics.addPodcastValuesForEvent(event, downloadRequest.content as PodcastItem)
                analytics.sendEvent(event)
            }

            // start podcast download
            DownloadManager.startDownload(downloadRequest, activity)
        }

        // dismiss this fragment
        dismiss()
    }

    override fun showPodcastDetail(podcastItem: PodcastItem) {
        // show podcast detail on top
        val activity = activity
        // Outside a BaseActivity nothing is shown, yet the sheet is still dismissed.
        if (activity != null && activity is BaseActivity) {
            val itemList = podcastItemList
            val fragment = PodcastDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("intent_podcast", podcastItem)
            // A new ArrayList is built from the list, so the detail fragment does not share this
            // fragment's list instance.
            bundle.putSerializable("intent_podcast_list", ArrayList(itemList))
            fragment.arguments = bundle
            activity.addFragmentOnTop2(fragment)
        }

        // dismiss this fragment
        dismiss()
    }

    ///////////////////// END CALLBACKS FROM VIEW MODEL ///////////////////////

    companion object {

        const val DEFAULT_ORDER = 0

    }
}
