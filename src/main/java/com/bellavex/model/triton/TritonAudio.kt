package com.bellavex.model.triton

import com.bellavex.model.BaseIPService
import com.renvolia.framework.player.PlayableService

/**
 * The audio of a Triton on-demand advert: a high (128k) and a low (64k) quality MP3 url, played
 * as one source once both are known.
 */
class TritonAudio : BaseIPService() {

    var hqStreamUrl: String? = null

    var lqStreamUrl: String? = null

    /** Where the advert plays; set once its sources are added. */
    var type: AdvertType? = null

    /** Set once the advert has played to its end, so it is not played again. */
    var isComplete: Boolean = false

    /**
     * Adds the one source made of the two urls; nothing when either url is missing.
     */
    fun addSources() {
        val hq = hqStreamUrl ?: return
        val lq = lqStreamUrl ?: return
        addSource(
            PlayableService.ServiceSource(
                PlayableService.ServiceSource.MediaStream(hq, "audio/mpeg", false),
                PlayableService.ServiceSource.MediaStream(lq, "audio/mpeg", false)
            )
        )
    }

    override fun toString(): String = "TritonAudio(title=$theTitle, type=$type, isComplete=$isComplete)"
}
