package app.playback

import app.download.DownloadRequest
import com.renvolia.framework.base.player.AIMPlayerEvent
import media.MediaSource
import media.MediaSource2
import media.PlayerEventListener

/**
 * A screen that follows the player's source (through a tracker.SourceTracker) and starts the
 * downloads its user asks for.
 */
interface TrackerHost {

    /**
     * Told of each playable source the player moves to and of each download request. Player
     * events other than source changes are not needed, so they are ignored by default.
     */
    interface Listener : PlayerEventListener {

        fun onSourceChanged(source: MediaSource)

        fun startDownload(request: DownloadRequest)

        /**
         * Sources that are not a playable MediaSource are not passed on.
         */
        override fun onSourceChanged(source: MediaSource2?) {
            if (source is MediaSource) onSourceChanged(source)
        }

        override fun playerEventReceived(evt: AIMPlayerEvent) {}
    }
}
