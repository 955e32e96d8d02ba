/*
 * Builds the stations home page: a centre-zoomed station carousel and a vertical list of content
 * stacks, both fed by shared repository LiveData. onCreateView must run first, since it creates
 * the binding and view model, attaches the player and repositories, and registers the observers.
 * Selecting a station in onPositionSelected writes the choice back into StationRepo, saves its id
 * to preferences, restarts the stack feed, picks the matching stream and syncs the shown playback
 * state with Player.
 */
package com.bellavex.view.fragment.home.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.StationsBinding
import app.events.CallbackObserver
import app.fragments.HomeNavFragment
import app.pelnefen.PelneFenFragment
import logging.DebugManager as SdkUtils
import schedule.SchedulePageFragment
import app.ui.StatusBarColorHelper
import app.ui2.ChangeObserver
import app.stations2.StationsFragment as StationsFragmentVM
import com.bellavex.App as AppInstance
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.like.LikeManager
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.stacks.station.StationStackRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.radio.StationAdapter
import com.bellavex.view.adapter.stacks.StackAdapter
import com.bellavex.view.view.CenterZoomLayoutManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

class StationsFragment : HomeNavFragment(), StationsFragmentVM.StationsView {
    lateinit var viewModel: StationsFragmentVM
    lateinit var binding: StationsBinding

    var radioAdapter: StationAdapter? = null
    var stackAdapter: StackAdapter? = null

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    // Callbacks
    override fun notifyContentReady() {
        bindMediaRouteButton(binding.appBar.mediaRouteButton)
    }

    override fun bindViewModel(vm: ViewModel) {
        binding.viewModel = vm as StationsFragmentVM
    }

    /**
     * Opens the schedule page above the current one; outside a BaseActivity nothing happens.
     */
    override fun onProgressTick() {
        (activity as? BaseActivity)?.also {
            it.addFragmentOnTop2(SchedulePageFragment())
        }
    }

    override fun onRetry() {
        super.onRetry()
    }

    override fun onPageHidden() {
        super.onPageHidden()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SdkUtils.logDebug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stations, container, false)
        viewModel = ViewModelProviders.of(this).get(StationsFragmentVM::class.java)
        viewModel.view = this
        viewModel.attachPlayer(
            getString(R.string.main_title_stations),
            Player,
            StationRepo,
            FreeListenRepo,
            null,
            RevenueCatManager
        )
        // Puts the view model into the layout binding via bindViewModel above.
        viewModel.view?.bindViewModel(viewModel)
        // The player events object reads the selected stream and station LiveData directly; liked
        // is seeded only when a station is already selected.
        with(viewModel.playerEvents) {
            view = viewModel
            stream = StreamRepo.selectedStream
            station = StationRepo.selectedStation
            StationRepo.selectedStation.value?.let {
                liked.setValue(LikeManager.isLiked(it))
            }
            refreshNowPlaying()
        }

        viewModel.stationData = StationRepo.selectedStation
        viewModel.streamData = StreamRepo.playingStream
        viewModel.stackData = StationStackRepo.stationStack

        Player.addListener(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Stations use CenterZoomLayoutManager, and the list is refreshed through ChangeObserver
        // on stationItems, scoped to the view lifecycle.
        radioAdapter = StationAdapter(context, binding.recItems)
        binding.recItems.layoutManager = CenterZoomLayoutManager(context)
        binding.recItems.adapter = radioAdapter
        StationRepo.stationItems.observe(viewLifecycleOwner, ChangeObserver(this, 2))

        stackAdapter = StackAdapter(
            activity as AppCompatActivity, viewLifecycleOwner,
            Player,
            DownloadManager,
            PodcastDownloadRepo.permissionRational,
            this
        )
        binding.stackItems.setAdapter(stackAdapter)
        binding.stackItems.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        viewModel.stackData.observe(viewLifecycleOwner, CallbackObserver(this, 2))
        // Any change to customer info re-binds every stack row, so rows reflect the latest
        // customer info.
        RevenueCatManager.customerInfo.observe(viewLifecycleOwner) {
            stackAdapter?.notifyDataSetChanged()
        }
        // Listen Back opens the stations' listen-back page on top, as the schedule button does its page.
        binding.root.findViewById<View>(R.id.listenBackButton).setOnClickListener {
            (activity as? BaseActivity)?.addFragmentOnTop2(PelneFenFragment())
        }
        return binding.root
    }

    /**
     * For example, with 5 stations position 7 gives 7 % 5 = 2, the third station. The pick then
     * drives the status bar colour, the saved preference, the stack feed, the stream and the
     * playback state, in that order.
     */
    override fun onPositionSelected(position: Int) {
        // Positions wrap around the station list
        val adapterPosition = position % (StationRepo.stationItems.value?.size ?: 0)
        val selectedStation = StationRepo.stationItems.value?.get(adapterPosition)

        // The status bar only changes when the station has a brand accent.
        selectedStation?.brandAccent?.let { brandAccent ->
            StatusBarColorHelper.applyStatusBarStyle(
                brandAccent,
                activity?.window
            )
        }
        StationRepo.selectedStation.setValue(selectedStation)

        // Persisted under SelectedStationID through a null-safe chain: with no session or
        // preferences nothing is saved, and with no station the id written is DEFAULT_POSITION, 0.
        with(AppInstance.session?.preferences?.edit()?.putInt(
                "SelectedStationID",
                selectedStation?.id ?: DEFAULT_POSITION
            )
        ) {
            this?.apply()
        }

        // The stack feed and stream are keyed by the id read back from selectedStation, so they
        // follow the station just set.
        StationStackRepo.startStationStackFeed(StationRepo.selectedStation.value?.id)
        StreamRepo.selectedStream.setValue(
            StreamRepo.getStationStream(
                StationRepo.selectedStation.value?.id.toString()
            )
        )
        viewModel.playerEvents.refreshNowPlaying()
        // If Player is already serving this station's stream, its real playback state is shown;
        // otherwise the page shows STOPPED, since whatever is playing belongs to another station.
        with(StationRepo.selectedStation.value) {
            this?.let {
                if (Player.currentService == StreamRepo.getStationStream(it.getId())) {
                    viewModel.playerEvents.playbackState.setValue(Player.getPlaybackState())
                } else {
                    viewModel.playerEvents.playbackState.setValue(AIMPlayerEvent.PlaybackState.STOPPED)
                }
            }
        }
    }
}
