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
import app.base.SeriesFragment
import app.binding.PodcastDetailBinding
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
import viewmodel.PodcastDetailViewModel
import java.util.ArrayList

/**
 * Full-screen detail for one podcast item. onClose pops it from the BaseActivity stack.
 */
class PodcastDetailFragment : SeriesFragment(), PodcastDetailViewModel.PodcastDetailListener {

    lateinit var binding: PodcastDetailBinding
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
            podcastItemList = it.getSerializable("intent_podcast_list") as ArrayList<PodcastItem>
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        SdkUtils.logDebug(this, "onCreateView()")

        // inflate the layout for the fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_detail, container, false)

        // get the view model
        val viewModel = ViewModelProviders.of(this).get(PodcastDetailViewModel::class.java)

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
        binding.viewModel = viewModel as PodcastDetailViewModel
    }

    override fun onClose() {
        SdkUtils.logDebug(this, "onClose()")

        val activity = activity

        // remove this fragment from on top of the stack
        if (activity != null && activity is BaseActivity) {
            // Outside a BaseActivity, onClose leaves the fragment in place.
            activity.removeFragmentOnTop2()
        }
    }

    override fun startDownload(downloadRequest: DownloadRequest) {
        SdkUtils.logDebug(this, "startDownload()")

        val activity = activity
        // The download goes ahead when either the SettingsWifiOnly preference is false or
        // isWifi() returns true for the activity. A missing session or missing preferences count as false.
        val isConnectedViaWiFi = !(AppInstance.session?.preferences?.getBoolean("SettingsWifiOnly", false) ?: false) ||
                (activity != null && requireActivity().isWifi())

        if (!isConnectedViaWiFi) {
            // display a message to the user to inform them that downloading is disabled until a WiFi or Ethernet connection is available
            val container = activity?.findViewById<ViewGroup>(android.R.id.content)

            // With no activity or content view, the request is dropped without any message. The
            // fragment stays open in both branches.
            if (container != null) {
                // show the snackbar tooltip
                val snackbar = Snackbar.h(container)
                val snackbarText = snackbar.c.findViewById<TextView>(R.id.snackbar_text)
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
    }

    override fun showPelneFenDialog(podcastItem: PodcastItem) {
        // show the dialog for the podcast item passed by the view model with this fragment's list
        val item = podcastItem
        val dialog = PelneFenDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("intent_podcast", item)
        // The dialog receives the list this fragment holds.
        bundle.putSerializable("intent_podcast_list", podcastItemList)
        dialog.arguments = bundle
        // dialog.tag is still null before show(), so the dialog is added untagged under this
        // fragment's child manager.
        dialog.show(childFragmentManager, dialog.tag)
    }

    ///////////////////// END CALLBACKS FROM VIEW MODEL ///////////////////////
}
