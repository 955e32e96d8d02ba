/*
 * Shows a bottom sheet for one podcast episode and turns the sheet's actions into downloads or
 * screen changes. Its two arguments come from newInstance and are read in onAttach, then passed to
 * a PodcastDialogViewModel created in onCreateView, which calls back through the
 * PodcastDialogListener methods. Most callbacks open the next screen only when the hosting
 * activity is of the right type and then dismiss the sheet. openSeries is the exception: it leaves
 * the sheet open.
 */
package com.bellavex.view.fragment.home.podcasts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.startDownloadWithEvent
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player

import app.base.SeriesBottomSheet
import app.binding.FragmentPodcastDialogBinding
import app.download.DownloadRequest
import logging.logDebug

import viewmodel.PodcastDialogViewModel

import ie.communicorp.bellavex.R

class PodcastDialogFragment : SeriesBottomSheet(), PodcastDialogViewModel.PodcastDialogListener {

    //region Model
    // ============================================================================================
    // Model initialization
    // ============================================================================================

    private lateinit var binding: FragmentPodcastDialogBinding

    // ============================================================================================
    //endregion

    //region Initialization
    // ============================================================================================
    // Initialization
    // ============================================================================================

    private lateinit var podcastItem: PodcastItem
    /**
     * The episode list around podcastItem; it is never null after onAttach, since a missing list
     * becomes empty.
     */
    private lateinit var podcastItemList: ArrayList<PodcastItem>

    // ============================================================================================
    //endregion

    //region Lifecycle
    // ============================================================================================
    // Lifecycle
    // ============================================================================================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the fragment has no arguments, both lateinit fields stay unset and onCreateView fails
        // at viewModel.init. The sheet must therefore be built with arguments, as newInstance
        // does.
        arguments?.also {
            // If "intent_podcast" is missing, the cast of null to the non-null PodcastItem throws,
            // so the episode is required.
            podcastItem = it.getSerializable("intent_podcast") as PodcastItem
            podcastItemList = (it.getSerializable("intent_podcast_list") as ArrayList<PodcastItem>?) ?: ArrayList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logDebug("onCreateView()")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_dialog, container, false)

        // Keyed to this fragment, so the same view model instance is returned while the fragment
        // stays alive.
        val viewModel = ViewModelProvider(this).get(PodcastDialogViewModel::class.java)
        // The listener is set before init and before binding, so the view model already has a
        // target for callbacks. binding must already be inflated, because bindViewModel writes to
        // it.
        viewModel.view = this
        viewModel.init(podcastItem, podcastItemList, Player)
        viewModel.view?.bindViewModel(viewModel)

        // Lets LiveData used by the layout bindings update with this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ============================================================================================
    //endregion

    //region PodcastDialogListener implementation
    // ============================================================================================
    // PodcastDialogListener implementation
    // ============================================================================================

    override fun bindViewModel(viewModel: PodcastDialogViewModel) {
        binding.vm = viewModel
    }

    override fun startDownload(downloadrequest: DownloadRequest) {
        logDebug("startDownload()")

        // Passes the hosting activity, which may be null if the sheet is detached, together with
        // the request.
        DownloadManager.startDownloadWithEvent(downloadrequest, activity)

        // The sheet closes as soon as the download is handed off.
        dismiss()
    }

    override fun openPodcastList(item: PodcastItem) { // open podcast detail
        activity?.also {
            // For any other host type nothing opens, but the sheet is still dismissed below.
            if (it is BaseActivity) {

                val podcastItems = podcastItemList
                val podcastDetailFragment = PodcastDetailFragment().apply { arguments = Bundle().apply {
                    putSerializable("intent_podcast", item)
                    // Passes a new ArrayList copy, so the detail fragment's argument is a
                    // different list instance from this sheet's.
                    putSerializable("intent_podcast_list", ArrayList(podcastItems))
                } }

                // The detail fragment uses the same argument keys that this sheet reads in
                // onAttach.
                it.addFragmentOnTop2(podcastDetailFragment)
            }
        }

        // always return to 'hidden' behaviour
        dismiss()
    }

    override fun openSeries(item: SeriesItem?) { // open podcast subscription dialog
        activity?.also {
            // This needs the home screen specifically; under any other activity the call does
            // nothing. It does not dismiss the sheet.
            if (it is HomeActivity) {

                it.showPodcastSubscriptionDialog(item, podcastItem)
            }
        }
    }

    // ============================================================================================
    //endregion

    //region Series Detail implementation
    // ============================================================================================
    // Series Detail implementation
    // ============================================================================================

    override fun openSeriesDetail(item: PodcastItem) {
        activity?.also {
            if (it is BaseActivity) {

                val seriesItem = item.seriesId
                val seriesDetailFragment = SeriesDetailFragment().apply { arguments = Bundle().apply {
                    // A podcast with no series id sends -1, for example seriesId = null gives
                    // "intent_series" = -1.
                    putInt("intent_series", seriesItem ?: -1)
                } }

                it.addFragmentOnTop2(seriesDetailFragment)
            }
        }

        // always return to 'hidden' behaviour
        dismiss()
    }

    // ============================================================================================
    //endregion

    companion object {

        /** The sheet for [podcastItem], picked from [podcastList]. */
        fun newInstance(podcastItem: PodcastItem, podcastList: ArrayList<PodcastItem>?): PodcastDialogFragment =
            PodcastDialogFragment().apply {
                // These keys must match the ones onAttach reads. A null podcastList is stored as
                // is and replaced by an empty list on attach.
                arguments = Bundle().apply {
                    putSerializable("intent_podcast", podcastItem)
                    putSerializable("intent_podcast_list", podcastList)
                }
            }
    }
}
