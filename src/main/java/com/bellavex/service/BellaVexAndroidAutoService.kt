/*
 * Runs the Android Auto media browser service: it builds the browse tree, answers search, prepare
 * and play requests from the car, and turns media ids into named queues. State is shared through
 * two singletons: AndroidAutoRepo holds the init flags, the current station and the media item
 * maps, and AndroidAutoPlayerController holds the queue state, the player state and retryCount,
 * which is set to the position of the chosen item. onCreate installs a fresh player state before
 * the base service starts. onBind starts the app if the repo is not ready, and onAppInitialised
 * then fills the repo. Playing from a media id first rebuilds the matching queue, then reads it
 * back from emptyQueueState, then dispatches to onPlayQueueItem.
 */
package com.bellavex.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import logging.DebugManager as SdkUtils
import androidauto.player.AndroidAutoPlayerController
import androidauto.player.PlayerState2
import androidauto.player.QueueState
import com.bellavex.App
import com.bellavex.model.androidauto.AndroidAutoRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.startup.StartupHelper
import com.bellavex.model.streams.StreamItem
import com.renvolia.framework.androidauto.AndroidAutoService
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.core.Core
import com.renvolia.framework.base.player.PlayerNotification as f_2
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import ie.communicorp.bellavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import media.StreamService

class BellaVexAndroidAutoService() : AndroidAutoService(){
    /**
     * One helper per service instance; onBind uses it only when the repo has not yet been
     * initialised.
     */
    val startupHelper : StartupHelper = StartupHelper()

    override fun onBind(intent: Intent): IBinder? {
        // A car may connect before the app was opened: the app is started for it.
        if (!AndroidAutoRepo.isInitialised && !AndroidAutoRepo.isInitialising) {
            // The flag is raised before startup begins, so a second bind arriving while startup
            // runs does not start it again.
            AndroidAutoRepo.isInitialising = true
            // App.session must be non-null here, or the !! throws before super.onBind is reached.
            startupHelper.startup(AndroidAutoStartupCallback(this), Core, Player, App.session!!)
        }
        return super.onBind(intent)
    }

    override fun onAppInitialised() {
        // My Episodes and Listen Back load once the app's API is set up.
        AndroidAutoRepo.init()
        // The repo is initialised before the base class handles the event.
        super.onAppInitialised()
    }

    override fun onCustomAction(extras: Bundle?, result: MediaBrowserServiceCompat.Result<Bundle>?, action: String) {
        SdkUtils.logDebug(this, "onCustomAction($action)")

        when {
            // Actions are matched by suffix, so any package prefix in front of ".action.REWIND" or
            // ".action.FORWARD" is accepted; other actions only reach the base class.
            action.endsWith(".action.REWIND") -> Player.rewind()
            action.endsWith(".action.FORWARD") -> Player.forward()
        }

        super.onCustomAction(extras, result, action)
    }

    override fun onPrepare() {
        val nowPlaying = AndroidAutoPlayerController.emptyQueueState
        // Work is done only when the queue state lacks a queue or a title and a current station
        // exists; otherwise the call does nothing.
        if (nowPlaying.queue == null || nowPlaying.title == null) {
            AndroidAutoRepo.currentStation?.let { currentStation ->
                CoroutineScope(Dispatchers.IO).launch {
                    val AAController : AndroidAutoPlayerController = AndroidAutoPlayerController
                    // ArrayList takes a copy of the station item values for the queue below; the
                    // !! throws inside the coroutine if the map is null.
                    val metaDataList : MutableList<MediaMetadataCompat> = ArrayList(AndroidAutoRepo.currentStationMediaItem!!.values)
                    val sourceForService = currentStation.sourceForService
                    if(sourceForService != null) {
                        // preloadService is posted to the main thread, while the rest of this
                        // block stays on the IO dispatcher.
                        CoroutineScope(Dispatchers.Main).launch {
                            AAController.preloadService(currentStation, sourceForService)
                        }
                    }
                    AAController.currentPlayable?.let { currentPlayable ->
                        AAController.nowPlaying?.let { nowPlaying ->
                            val metaData = f_2(
                                R.drawable.status,
                                nowPlaying.imageUrl,
                                stationTitle = nowPlaying.title,
                                stationName = nowPlaying.title,
                                stationDescription = nowPlaying.description
                            )
                            // If contextRef no longer yields a context, the metadata update is
                            // skipped, but playback is still marked STOPPED below.
                            val context: Context? = AAController.contextRef.get()
                            context?.let {
                                AAController.state.playbackListener?.updateMetadata(context, AAController.state.session, metaData)
                            }
                        }
                        // The current playable is reported as STOPPED at speed 1.0, so the car
                        // shows the item without it playing.
                        AAController.updatePlayback(1.0f, AIMPlayerEvent.PlaybackState.STOPPED, currentPlayable, false, false)
                    }
                    val queue = ArrayList<MediaSessionCompat.QueueItem>()
                    // Queue ids are positions, so three station items become queue items 0, 1 and
                    // 2.
                    metaDataList.forEachIndexed { index, metaData ->
                        queue.add(MediaSessionCompat.QueueItem(metaData.description, index.toLong()))
                    }
                    AndroidAutoService.setQueue("__RADIO__", queue)
                    val stationIdx = AndroidAutoRepo.getStationIdx(currentStation)
                    // A negative index means the station is not in the repo list; retryCount is
                    // then left unchanged.
                    if(stationIdx >= 0) {
                        AAController.retryCount = stationIdx
                    }
                }
            }
        }
    }

    override fun onSubscribe(parentId: String) {
    }

    override fun onSearch(query: String?) {
        SdkUtils.logDebug(this, "search($query)")

        // A null or empty query reports an error and never reaches the repo.
        if (query.isNullOrEmpty()) {
            showError("No results were found")
        } else {
            AndroidAutoRepo.startSearch(query, this)
        }
    }

    fun handleSearchResults(query: String, results: ArrayList<StreamService>) {
        // An empty result list only shows an error; no queue is replaced.
        if (results.isEmpty()) {
            // we haven't found anything
            showError("No results found for $query")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                // searchListById is replaced before the "__SEARCH__" queue is built from its
                // values, so queue positions follow that map's iteration order.
                AndroidAutoRepo.searchListById = AndroidAutoRepo.createMediaMetaDataForSearchResults(results)
                val queue = ArrayList<MediaSessionCompat.QueueItem>()
                AndroidAutoRepo.searchListById.values.forEachIndexed { index, metaData ->
                    queue.add(MediaSessionCompat.QueueItem(metaData.description, index.toLong()))
                }
                AndroidAutoService.setQueue("__SEARCH__", ArrayList(queue))
                // The first search result is selected.
                AndroidAutoPlayerController.retryCount = 0
                CoroutineScope(Dispatchers.Main).launch {
                    val topMostResult: StreamService = results[0]
                    // Only a StreamItem top result starts playback: a station that is not current
                    // is switched to, while the current one reloads the whole result list from
                    // index 0. Any other result type leaves playback unchanged.
                    if (topMostResult is StreamItem) {
                        val streamId = topMostResult.id
                        val isCurrent = AndroidAutoRepo.isCurrentStation(streamId)
                        if (!isCurrent) {
                            AndroidAutoRepo.switchStationTo(streamId)
                        } else {
                            Player.loadServices(0, results)
                        }
                    }
                }
            }
        }
    }

    override fun getRootExtras(): Bundle {
        val media_supported: Bundle = Bundle()
        // Tells the car browser that content style hints are not supported by this service.
        media_supported.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", false)
        return media_supported
    }

    override fun onPlayFromMediaId(extras: Bundle?, mediaId: String?) {
        SdkUtils.logDebug(this, "playFromMediaId($mediaId, $extras)")

        if (mediaId == null) {
            return
        }

        val aaController = AndroidAutoPlayerController
        val ids : Array<String>
        // An id whose first character is '/' stays as one element, so it never rebuilds a queue
        // below.
        if (mediaId.indexOf('/') == 0) {
            // A media id starting with a slash is used whole
            ids = arrayOf(mediaId)
        } else {
            val pipeIds : Array<String>? = if (mediaId.indexOf('|') >= 0) {
                mediaId.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                null
            }

            // Exactly two pipe-separated parts are needed; "__RADIO__/x|{stationId=7}" gives ids
            // ["__RADIO__", "{stationId=7}"]. Three or more parts fall to the slash split instead.
            if (pipeIds != null && pipeIds.size == 2) {
                // Keep only the part of the first id before its slash
                if (pipeIds[0].isNotEmpty()) {
                    val prefixIndex = pipeIds[0].indexOf("/")
                    if (prefixIndex != -1) {
                        pipeIds[0] = pipeIds[0].substring(0, prefixIndex)
                    }
                }
                ids = pipeIds
            } else {
                // Split off the part after the first slash
                ids = mediaId.split(Regex("/"), 2).toTypedArray()
            }
        }

        // Only ids with at least two parts can rebuild the "__RADIO__" queue or a queue whose name
        // contains "__PODCASTS__"; other prefixes keep the existing queue.
        if (ids.size >= 2) {
            val ops = ids[0].split("|").toTypedArray()
            if ("__RADIO__" == ids[0]) {
                AndroidAutoRepo.currentStationMediaItem?.let { items ->
                    val metaDataList : MutableList<MediaMetadataCompat> = ArrayList(items.values)
                    val queue = ArrayList<MediaSessionCompat.QueueItem>()
                    metaDataList.forEachIndexed { index, metaData ->
                        queue.add(MediaSessionCompat.QueueItem(metaData.description, index.toLong()))
                    }
                    AndroidAutoService.setQueue(ids[0], queue)
                }
            } else if(ids[0].contains("__PODCASTS__")) {
                AndroidAutoRepo.podcastById?.let { items ->
                    val metaDataList : MutableList<MediaMetadataCompat> = ArrayList(items.values)
                    val queue = ArrayList<MediaSessionCompat.QueueItem>()
                    metaDataList.forEachIndexed { index, metaData ->
                        queue.add(MediaSessionCompat.QueueItem(metaData.description, index.toLong()))
                    }
                    AndroidAutoService.setQueue(ids[0], queue)
                }
            }
        }

        AppLogger.d("Android Auto : startPlayingQueue")

        val queue = aaController.emptyQueueState.queue
        // With no queue, or an empty one, nothing plays.
        if (queue.isNullOrEmpty()) {
            return
        }

        // A single-item queue is passed as a null playlist; two or more items pass the whole
        // queue.
        val playlist = if (queue.size < 2) {
            null
        } else {
            queue
        }

        aaController.state.playbackListener?.setPlaylist(playlist)

        // The original mediaId is split again, not ids. For "a|{stationId=7}|b", metaDataType is
        // "{stationId=7}" and itemId is "b"; with no pipe, both stay null.
        val metaDataType = mediaId.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray().let { keys ->
            if(keys.size>1) keys[keys.size-2] else null
        }
        val itemId = mediaId.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray().let { keys ->
            if(keys.size>1) keys[keys.size-1] else null
        }

        // indexOfFirst gives -1 when no queue item has the rebuilt "type|id" media id.
        aaController.retryCount = queue.indexOfFirst {
            "$metaDataType|$itemId" == it.description.mediaId
        }

        itemId?.let {
            metaDataType?.let {
                // The second-to-last pipe field is passed as uniqueMusicID and the last as
                // musicType, and only when both exist.
                onPlayQueueItem(metaDataType, aaController.emptyQueueState, itemId)
            }
        }
    }

    override fun onPlayQueueItem(uniqueMusicID: String, nowPlayingQueue: QueueState, musicType: String) {

        // uniqueMusicID has the form {key=value, key=value}
        val temp : String = uniqueMusicID.replace("{", "")
        val temp2 : String = temp.replace("}", "")
        // "{stationId=7, x=y}" becomes the map stationId→7, x→y. An entry without '=' makes
        // temp4[1] throw, a value is cut at a second '=', a value holding ", " is split apart, and
        // duplicate keys keep the last value.
        val temp3  =  temp2.split(", ")
        val map = temp3.associate {
            val temp4: kotlin.collections.List<String> = it.split("=")
            temp4[0] to temp4[1]
        }

        when {
            "__RADIO__" == nowPlayingQueue.title -> {
                val stationId = map["stationId"]
                stationId?.let {
                    // Selecting the station that is already current does not restart it.
                    if(! AndroidAutoRepo.isCurrentStation(stationId)) {
                        AndroidAutoRepo.switchStationTo(stationId)
                    }
                }
            }
            nowPlayingQueue.title.startsWith("__PODCASTS__") -> {
                val episodeType = map["episodeType"]
                episodeType?.let {
                    // The episode type chooses among the latest episode, a given episode or the
                    // listen-back play; an unknown type or a missing podcastId does nothing.
                    when(it) {
                        "EPISODE_TYPE_LATEST" -> {
                            map["podcastId"]?.let {
                                AndroidAutoRepo.playLatestEpisode(it)
                            }
                        }
                        "EPISODE_TYPE_PODCAST" -> {
                            map["podcastId"]?.let {
                                AndroidAutoRepo.playEpisode(it)
                            }
                        }
                        "EPISODE_LISTEN_BACK" -> {
                            map["podcastId"]?.let {
                                AndroidAutoRepo.playPelneFenEpisode(it)
                            }
                        }
                    }

                }

            }
        }
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Repo data is cleared before the base class unbinds.
        AndroidAutoRepo.clearDown()
        return super.onUnbind(intent)
    }

    override fun loadChildren(parentMediaId: String): Pair<Boolean, List<MediaBrowserCompat.MediaItem>> {
        // The returned Boolean is true only while podcast episodes are still being fetched; the
        // list is then returned empty.
        var postponeEndResults = false
        SdkUtils.logDebug(this, "getChildren($parentMediaId)")

        // create a list of parents
        val parents = mutableListOf<MediaBrowserCompat.MediaItem>()

        // Exact ids are tested before the "__PODCASTS__" substring test, so the category ids
        // always take their own branches.
        when {
            "__ROOT__" == parentMediaId -> {
                // The root lists four browsable categories in a fixed order: radio, latest
                // episodes, listen back and series.
                parents.add(
                    AndroidAutoRepo.generateBrowsableMediaItem(
                        "__RADIO__",
                        getString(R.string.aa_menu_radio),
                        com.renvolia.framework.utils.androidauto.resourceUri(this, R.drawable.ic_carplay_radio)
                    )
                )
                parents.add(
                    AndroidAutoRepo.generateBrowsableMediaItem(
                        "__LATEST_EPISODES__",
                        getString(R.string.aa_menu_my_episodes),
                        com.renvolia.framework.utils.androidauto.resourceUri(this, R.drawable.ic_carplay_episodes)
                    )
                )

                parents.add(
                    AndroidAutoRepo.generateBrowsableMediaItem(
                        "__PELNEFEN__",
                        getString(R.string.aa_menu_pelnefen),
                        com.renvolia.framework.utils.androidauto.resourceUri(this, R.drawable.ic_carplay_calendar)
                    )
                )

                parents.add(
                    AndroidAutoRepo.generateBrowsableMediaItem(
                        "__YOUR_SERIES__",
                        getString(R.string.aa_menu_your_series),
                        com.renvolia.framework.utils.androidauto.resourceUri(this, R.drawable.ic_carplay_podcasts)
                    )
                )
            }
            "__RADIO__" == parentMediaId -> {
                // build Radio list
                AndroidAutoRepo.radioStationMediaItems?.let { items ->
                    parents.addAll(items)
                }
            }
            "__YOUR_SERIES__" == parentMediaId -> {
                // build series list
                AndroidAutoRepo.yourSeriesMediaItems?.let { items ->
                    parents.addAll(items)
                }
            }

            "__PELNEFEN__" == parentMediaId -> {
                AndroidAutoRepo.pelneFenMediaItems?.let { items ->
                    parents.addAll(items)
                }
            }
            "__LATEST_EPISODES__" == parentMediaId -> {

                AndroidAutoRepo.latestPodcastMediaItems?.let { items ->
                    parents.addAll(items)
                }
            }
            parentMediaId.contains("__PODCASTS__") -> {
                // build podcast episodes
                val episodeIDs = parentMediaId.split(Regex("\\|")).toTypedArray()
                // The id must split into exactly two pipe parts, the second being the podcast id
                // passed to the repo.
                if (episodeIDs.isNotEmpty() && episodeIDs.size == 2) {
                    if (AndroidAutoRepo.hasLoadedPodcasts(episodeIDs[1])) {
                        AndroidAutoRepo.podcastsMediaItems?.let { items ->
                            parents.addAll(items)
                        }
                    } else {
                        postponeEndResults = true
                        // The feed callback hands its results to MediaResultTask along with the
                        // same parents list that this method returns, and runs it on a new thread,
                        // off the thread of the callback.
                        AndroidAutoRepo.startSeriesFeed(episodeIDs[1]) { results: List<PodcastItem>? ->
                            val mediaItemLoader = MediaResultTask(results, this@BellaVexAndroidAutoService, parents)
                            val further = Thread(mediaItemLoader)
                            further.start()
                        }
                    }
                }
            }
        }
        SdkUtils.logDebug(this, "postpone: $postponeEndResults")
        return Pair(postponeEndResults, parents)
    }

    override fun onCreate() {
        val playerController = Player
        // The player is initialised before its state object is built from it below.
        playerController.initialise(this)

        val AAController : AndroidAutoPlayerController = AndroidAutoPlayerController
        val newState = PlayerState2(playerController,
            MediaSessionHandler.mediaSession, com.swrve.sdk.j0_2())
        // The previous state's activity provider is released before the state is replaced, so it
        // is not left held by the controller.
        AAController.state.activityProvider?.release()
        AAController.state = newState
        // The base service is created only after the new player state is in place.
        super.onCreate()
    }

    companion object {
        const val startIndex = 0
    }


}
