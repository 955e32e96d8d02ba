package com.bellavex.model.triton

import java.io.Serializable

/**
 * An on-demand advert read from the Triton ad server's answer (VAST): its title and the audio
 * to play (see TritonOnDemandBuilder).
 */
class TritonOnDemand : Serializable {
    var title: String? = null

    var audio: TritonAudio? = null

    override fun toString(): String = "TritonOnDemand(title=$title, audio=$audio)"
}
