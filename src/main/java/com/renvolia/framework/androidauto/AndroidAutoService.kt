package com.renvolia.framework.androidauto

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidauto.player.AndroidAutoPlayerController
import androidauto.player.QueueState
import androidx.media.MediaBrowserServiceCompat
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import java.lang.ref.WeakReference

/**
 * The media browser service Android Auto connects to. It shares the player's media session,
 * serves the browse tree from [loadChildren] (the root id is "__ROOT__"), and hands the car's
 * commands to the app's overrides or to [Player].
 */
abstract class AndroidAutoService : MediaBrowserServiceCompat() {

    /** Told when a spoken message (e.g. an error read out in the car) is done. */
    interface SpeechCallback

    /** A children request whose items are still loading, answered later by [sendResult]. */
    var pendingResult: Result<MutableList<MediaBrowserCompat.MediaItem>>? = null
    var pendingParentId: String? = null

    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            if (Player.getCurrentService() == null) onPrepare()
            Player.play()
        }
        override fun onPause() = Player.pause()
        override fun onStop() = Player.stop()
        override fun onSkipToNext() = Player.next(true)
        override fun onSkipToPrevious() = Player.previous()
        override fun onSeekTo(pos: Long) = Player.seekTo(pos)
        override fun onPrepare() = this@AndroidAutoService.onPrepare()
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) = this@AndroidAutoService.onPlayFromMediaId(extras, mediaId)
        override fun onPlayFromSearch(query: String?, extras: Bundle?) = onSearch(query)
        override fun onCustomAction(action: String, extras: Bundle?) = onCustomAction(extras, null, action)
    }

    override fun onCreate() {
        super.onCreate()
        instance = WeakReference(this)
        AndroidAutoPlayerController.contextRef = WeakReference(applicationContext)
        val session = MediaSessionHandler.mediaSession ?: MediaSessionCompat(this, "AndroidAuto").also {
            MediaSessionHandler.mediaSession = it
        }
        session.setCallback(sessionCallback)
        session.isActive = true
        sessionToken = session.sessionToken
    }

    override fun onDestroy() {
        instance = WeakReference(null)
        MediaSessionHandler.mediaSession?.setCallback(MediaSessionHandler.callback)
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot("__ROOT__", getRootExtras())

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        onSubscribe(parentId)
        val (postpone, items) = loadChildren(parentId)
        if (postpone) {
            // The items come later, through sendResult.
            result.detach()
            pendingResult = result
            pendingParentId = parentId
        } else {
            result.sendResult(items.toMutableList())
        }
    }

    override fun onCustomAction(action: String, extras: Bundle?, result: Result<Bundle>) {
        onCustomAction(extras, result, action)
    }

    /** Answers a postponed children request. */
    fun sendResult(items: List<MediaBrowserCompat.MediaItem>, result: Result<MutableList<MediaBrowserCompat.MediaItem>>, parentId: String) {
        result.sendResult(items.toMutableList())
    }

    /** The app has finished starting: the browse tree can be served in full. */
    open fun onAppInitialised() {
        notifyChildrenChanged("__ROOT__")
    }

    /** Shows an error (e.g. "No results were found") in the car. */
    fun showError(message: String) {
        MediaSessionHandler.mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, message)
                .build()
        )
    }

    /** A custom action of the car (e.g. ".action.REWIND"); result is null when it came from the session. */
    open fun onCustomAction(extras: Bundle?, result: Result<Bundle>?, action: String) {
        result?.sendResult(null)
    }

    /** Play was asked with nothing loaded: make something ready to play. */
    open fun onPrepare() {}

    /** A client subscribed to the children of parentId. */
    open fun onSubscribe(parentId: String) {}

    abstract fun onSearch(query: String?)

    /** Extras of the browse root (content style hints). */
    open fun getRootExtras(): Bundle = Bundle()

    abstract fun onPlayFromMediaId(extras: Bundle?, mediaId: String?)

    /** Plays the item of the queue with the given id. */
    abstract fun onPlayQueueItem(uniqueMusicID: String, nowPlayingQueue: QueueState, musicType: String)

    /** The children of parentId, and whether they come later through [sendResult]. */
    abstract fun loadChildren(parentMediaId: String): Pair<Boolean, List<MediaBrowserCompat.MediaItem>>

    companion object {

        private var instance: WeakReference<AndroidAutoService> = WeakReference(null)

        /** Publishes the queue to the car under its title. */
        @JvmStatic
        fun setQueue(title: String, queue: ArrayList<MediaSessionCompat.QueueItem>) {
            AndroidAutoPlayerController.emptyQueueState = QueueState(queue, title)
            MediaSessionHandler.mediaSession?.let {
                it.setQueueTitle(title)
                it.setQueue(queue)
            }
        }
    }
}
