/*
 * Shows the expanded player for whatever the shared Player is currently playing. onCreate obtains
 * a PlayerViewModel and connects it to Player, DownloadManager and the playback controller. It
 * fills the view model's LiveData according to the type of the current service (podcast, stream or
 * TritonAudio), sends one PLAYER_EXPANDED analytics event describing it, starts playback,
 * schedules a progress task and finally binds the layout. The view model then drives the screen
 * through the PlayerViewModel.View callbacks here, opening the queue or dialogs, starting
 * downloads, setting up the cast button and closing. startDownload proceeds only when connectivity
 * and the wifi-only setting allow it; otherwise it shows a snackbar and sends an error event.
 */
package com.bellavex.view.activity.player

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bellavex.App as AppInstance
import com.bellavex.model.BaseItem
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.analytics.BellaVexAnalytics.Event
import com.bellavex.model.analytics.BellaVexAnalytics.PlaceHolder
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.like.LikeManager
import com.bellavex.model.ondemand.OnDemandService
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.queue.QueueManager
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.triton.TritonAudio
import com.bellavex.model.triton.TritonOnDemandManager
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.queue.QueueActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.swrve.sdk.v0_2
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isOnline
import com.renvolia.framework.utils.connectivity.isWifiOrEthernet
import databinding.ActivityPlayerBinding
import dialogs.ContactDialogFragment
import dialogs.InfoDialogFragment
import app.download.DownloadItem
import app.download.DownloadRequest
import ie.communicorp.bellavex.R
import logging.DebugManager as SdkUtils
import cast.MediaRouteIcons
import ui.player.PlayerViewModel

class PlayerActivity : BaseActivity(), PlayerViewModel.View {
    override fun bindViewModel(viewModel: ViewModel) {
        // Nullable cast: a null passes through, while any other non-PlayerViewModel type throws
        // ClassCastException.
        binding.viewModel = viewModel as PlayerViewModel?
    }

    override fun showPermissionPrompt() {
        val mediaRouterButton = binding.mediaRouterButton

        // The binding exposes this button as nullable, so nothing happens when the inflated layout
        // has none.
        if (mediaRouterButton != null) {
            val context = mediaRouterButton.context
            // Sets the cast route icon from MediaRouteIcons when the button has a context,
            // registers the button with the shared Player's audio config and refreshes the
            // player's state. jumpDrawablesToCurrentState then skips the drawable transition
            // animation.
            mediaRouterButton.setRemoteIndicatorDrawable(
                    if (context != null) MediaRouteIcons.getDrawable(context) else null)
            val player = Player
            player.config.audioConfig.addMediaRouterButton(binding.mediaRouterButton)
            player.refreshState()

            mediaRouterButton.jumpDrawablesToCurrentState()
        }
    }

    override fun showInfoDialog() {
        // Opens the queue screen sliding up over this one; R.anim.none keeps this screen still
        // underneath.
        val goQueue = Intent(this@PlayerActivity,
                QueueActivity::class.java)
        startActivity(goQueue)
        overridePendingTransition(R.anim.slide_up, R.anim.none)
    }

    override fun openShow(show: ShowItem) {

        val dialogContactDialog = ContactDialogFragment()
        val bundle = Bundle()
        // ShowItem goes into the arguments as a Serializable under the key intent_show. A new
        // fragment's getTag is null until it is added, so the dialog is shown without a tag.
        bundle.putSerializable("intent_show", show)
        dialogContactDialog.setArguments(bundle)
        dialogContactDialog.show(supportFragmentManager, dialogContactDialog.getTag())
    }

    override fun info() {
        SdkUtils.logDebug(this@PlayerActivity, "info()")
        val infoDialog = InfoDialogFragment()
        infoDialog.show(supportFragmentManager, infoDialog.getTag())
    }

    /**
     * Goes through the overridden finish below, so closing always plays the slide_down exit.
     */
    override fun close() {
        finish()
    }

    override fun showDownloadError() {
        Toast.makeText(this, R.string.player_download_error, Toast.LENGTH_LONG).show()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation replaces the default one for this close.
        overridePendingTransition(R.anim.none, R.anim.slide_down)
    }

    override fun startDownload(item: DownloadRequest) {
        SdkUtils.logDebug(this@PlayerActivity, "startDownload()")
        // check that we are online
        val downloadManager = DownloadManager
        val preferences =
            AppInstance.session?.preferences
        val wifiOnly = preferences?.getBoolean("SettingsWifiOnly", false) ?: false
        // With SettingsWifiOnly on, only Wi-Fi or Ethernet will do; otherwise any connection. With
        // no session or preferences the flag reads false and isOnline decides.
        if ((!wifiOnly || isWifiOrEthernet()) && isOnline(this)) {
            val item2 = item.content
            // Only podcast content is reported as DOWNLOAD_CONTENT before the download starts;
            // other content downloads without an event.
            if (item2 is PodcastItem) {
                val analytics = Analytics
                val podcastEvent = analytics.createEvent(Event.DOWNLOAD_CONTENT, null)
                BellaVexAnalytics.addPodcastValuesForEvent(podcastEvent, item2)
                analytics.sendEvent(podcastEvent)
            }
            // continue with download
            downloadManager.startDownload(item, this)
        } else {
            // no connection pop up a notification
            val viewGroup = findViewById<ViewGroup>(android.R.id.content)
            if (viewGroup != null) {
                val snackbar = Snackbar.make(viewGroup, R.string.connectivity_error, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.c
                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                // Lets a long connectivity message wrap onto several lines instead of being cut to
                // one.
                if (textView != null) textView.setSingleLine(false)

                snackbar.i(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                    override fun onDismissed(
                        snackbar: Snackbar?,
                        event: Int
                    ) {
                        super.onDismissed(snackbar, event)
                    }

                    // The ERROR analytics event with its fixed text is sent each time the snackbar
                    // appears, not when startDownload is called.
                    override fun onShown(snackbar: Snackbar?) {
                        val analytics = Analytics
                        val errorEvent = analytics.createEvent(Event.ERROR, null)
                        errorEvent.putPlaceHolder(
                                PlaceHolder.ERROR_TEXT, "No connections available"
                        )
                        analytics.sendEvent(errorEvent)
                    }
                })
                snackbar.j()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When a core restart is needed the method returns before binding and viewModel are
        // assigned, so nothing below runs for this instance.
        if (needsCoreRestart()) return

        binding = DataBindingUtil.setContentView<ActivityPlayerBinding>(this,
                R.layout.activity_player)


        // ViewModelProviders returns the same PlayerViewModel across configuration changes, so the
        // assignments below overwrite the ones made on an earlier creation.
        viewModel = ViewModelProviders.of(this).get(PlayerViewModel::class.java)
        viewModel.view = this
        val player = Player
        val downloadManager = DownloadManager
        val permissionRational = PodcastDownloadRepo.permissionRational
        SdkUtils.logDebug(viewModel, "init()")
        viewModel.player = player
        player.addListener(viewModel)
        viewModel.downloadManager = downloadManager
        viewModel.permissionRational = permissionRational
        viewModel.downloadingTitle = "Downloading"
        val playbackController = viewModel.playbackController

        playbackController.viewModel = viewModel
        val currentItem = Player.currentService

        val analytics = Analytics
        val playerEvent = analytics.createEvent(Event.PLAYER_EXPANDED, null)

        // Previous and next are offered only for on-demand services. For a stream isOnDemand is
        // false, so both flags are false whatever the player reports.
        viewModel.isOnDemand.setValue(currentItem is OnDemandService)
        viewModel.currentItem.setValue(currentItem)
        viewModel.hasPrevious.setValue(viewModel.isOnDemand.value == true && player.hasPrevious())
        viewModel.hasNext.setValue(viewModel.isOnDemand.value == true && player.hasNext())

        val isPodcast = currentItem is PodcastItem
        val isDownloadable = viewModel.isDownloadable
        val isLiked = viewModel.isLiked

        // The PLAYER_EXPANDED event gets its placeholders from whichever branch matches; for
        // TritonAudio or any other type it is sent without them.
        if (isPodcast) {
            SdkUtils.logDebug(
                    viewModel, "PodcastItem: " + currentItem
            )
            // Podcasts get a download service attached to the playback controller, and their like
            // state and podcast metadata feed the view model and the event.
            playbackController.attachDownloadService(
                    "Downloading",
                    permissionRational,
                    currentItem as DownloadItem,
                    v0_2.N(currentItem),
                    player,
                    downloadManager,
                    TritonOnDemandManager
            )

            // podcasts are downloadable
            isDownloadable.l(true)
            isLiked.setValue(LikeManager.isLiked(currentItem as BaseItem?))
            SdkUtils.logDebug(
                    viewModel, "isLiked: " + isLiked.value
            )

            // add these to event
            val podcastValues = currentItem as PodcastItem?
            playerEvent.putPlaceHolder(
                    PlaceHolder.CONTENT_TITLE,
                    podcastValues!!.getTheTitle() ?: ""
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.CONTENT_TYPE, podcastValues.contentType
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.EPISODE, podcastValues.getTheTitle() ?: ""
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.ONAIR_SHOW_NAME,
                    ScheduleRepo.getOnairShowName()
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.PODCAST_TOTAL_DURATION,
                    podcastValues.podcastTotalDuration.toString() + ""
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.PRESENTERS,
                    podcastValues.presenters
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.SERIES_NAME,
                    podcastValues.seriesName
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.SHOW, podcastValues.showName
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.AUDIO_PLAYING, BellaVexAnalytics.isPlaying()
            )
        } else if (currentItem is StreamItem) {
            SdkUtils.logDebug(
                    viewModel, "StreamItem: " + currentItem
            )
            // streams are not downloadable
            isDownloadable.l(false)
            isLiked.setValue(LikeManager.isLiked(currentItem as BaseItem?))

            // add these to event
            val streamValues = currentItem as StreamItem?
            val onairShowName =
                ScheduleRepo.getOnairShowName()
            // Streams have no episode, series or duration, so those placeholders get "" and "0",
            // and the show name and presenters come from the schedule's current on-air show.
            playerEvent.putPlaceHolder(
                    PlaceHolder.CONTENT_TITLE,
                    streamValues!!.theTitle ?: ""
            )
            playerEvent.putPlaceHolder(
                    PlaceHolder.CONTENT_TYPE, "Live Stream"
            )
            playerEvent.putPlaceHolder(PlaceHolder.EPISODE, "")
            playerEvent.putPlaceHolder(
                    PlaceHolder.ONAIR_SHOW_NAME,
                    onairShowName
            )
            playerEvent.putPlaceHolder(PlaceHolder.PODCAST_TOTAL_DURATION, "0")
            playerEvent.putPlaceHolder(
                    PlaceHolder.PRESENTERS,
                    ScheduleRepo.getOnairShowPresenters()
            )
            playerEvent.putPlaceHolder(PlaceHolder.SERIES_NAME, "")
            playerEvent.putPlaceHolder(PlaceHolder.SHOW, onairShowName)
            playerEvent.putPlaceHolder(
                    PlaceHolder.AUDIO_PLAYING, BellaVexAnalytics.isPlaying()
            )

            // The station is looked up by the stream's stationId as a string; when none matches,
            // the three station-driven view model values keep whatever they held.
            val station = StationRepo.getStation(
                    streamValues.stationId.toString()
            )
            if (station != null) {
                viewModel.infoText.setValue(station.brandAccent)
                // Example: a buttonBackgroundColor of "1A2B3C" becomes "#1A2B3C" and parses to
                // that opaque color. Color.parseColor throws IllegalArgumentException on text it
                // cannot read.
                val currentColorHex = "#" + station.buttonBackgroundColor
                viewModel.positionValue.setValue(Color.parseColor(currentColorHex))
                viewModel.startTimeText.setValue(station.logos?.dial)
            }
        } else if (currentItem is TritonAudio) {
            playbackController.startPlayback(
                    currentItem,
                    null,
                    player,
                    TritonOnDemandManager
            )
        }

        // Sent once per onCreate, so recreating the activity, for example on rotation, reports the
        // expansion again.
        analytics.sendEvent(playerEvent)


        // Reads the current service again and hands it to the playback controller whatever its
        // type.
        val nowPlayingItem = Player.currentService
        playbackController.startPlayback(
                nowPlayingItem,
                null,
                player,
                TritonOnDemandManager
        )

        viewModel.updateNowPlaying()
        viewModel.updateQueueInfo()
        SdkUtils.logDebug(
                viewModel, "updateInfoButton()"
        )
        // isPodcast is set from this second read of the current service, separate from the branch
        // above.
        viewModel.isPodcast.setValue(nowPlayingItem is PodcastItem)
        if (nowPlayingItem is StreamItem) {
            LikeManager.isLiked(nowPlayingItem)
        }
        // Removing pending callbacks first leaves at most one progressTimerTask queued, first run
        // 10000 ms (10 s) from now.
        viewModel.handler.removeCallbacks(viewModel.progressTimerTask)
        viewModel.handler.postDelayed(viewModel.progressTimerTask, 10000)

        // The source tracker is seeded with the player's current source before it starts
        // listening, and then the player is asked to refresh its state.
        viewModel.sourceTracker.player = player
        (viewModel.sourceTracker.currentSource).l(
                player.currentSource
        )
        player.addListener(viewModel.sourceTracker)
        player.refreshState()

        // Routed through viewModel.view, which was set to this activity above, so these calls
        // reach showPermissionPrompt and bindViewModel here.
        viewModel.view?.showPermissionPrompt()

        // Binds only after all the LiveData values above are set, so the layout's first bind sees
        // them.
        viewModel.view?.bindViewModel(viewModel)

        binding.lifecycleOwner = this

        // If the layout gives titleText marquee ellipsizing, the text scrolls only while selected,
        // and this turns selection on.
        binding.titleText.isSelected = true


        // Recomputes queue info on every change to the queue page items while this activity is at
        // least started.
        QueueManager.getQueuePageItems().observe(this, Observer { viewModel.updateQueueInfo() })
    }

    /**
     * Public lateinit, assigned only in onCreate after the core restart check.
     */
    lateinit var viewModel: PlayerViewModel

    private lateinit var binding: ActivityPlayerBinding

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val defaultValue = 0
    }
}
