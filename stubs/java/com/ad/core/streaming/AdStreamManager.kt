// Stands in for the bundled ad SDK's streaming ad manager (com.ad.core, served by no registry).
package com.ad.core.streaming

import android.net.Uri
import com.ad.core.adBaseManager.AdBaseManager
import com.obleno.common.AdPlayer

/** DVR buffer details of an ad-inserted stream. */
class DvrBufferInfo(val bufferStartTime: Double = 0.0, val bufferEndTime: Double = 0.0)

/** Settings of a streaming manager: the player it drives. */
class AdManagerStreamingSettings private constructor(val adPlayerInstance: AdPlayer?) {
    class Builder {
        private var adPlayer: AdPlayer? = null

        fun adPlayerInstance(adPlayer: AdPlayer?): Builder {
            this.adPlayer = adPlayer
            return this
        }

        fun build() = AdManagerStreamingSettings(adPlayer)
    }
}

interface AdStreamManager {
    interface Listener {
        fun adBreakStarted(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager)
        fun adBreakEnded(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager)
        fun willStartPlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didFinishPlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didPausePlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun didResumePlayingUrl(adStreamManager: AdStreamManager, url: Uri)
        fun onError(adStreamManager: AdStreamManager, error: Error)
        fun onMetadataChanged(adStreamManager: AdStreamManager, metadataItem: AdPlayer.MetadataItem)
        fun onDvrMetadataReceived(adStreamManager: AdStreamManager, e: DvrBufferInfo?)
    }

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun play(url: String)
}
