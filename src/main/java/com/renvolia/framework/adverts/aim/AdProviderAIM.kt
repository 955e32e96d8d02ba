/*
 * Single shared advert provider whose nested enum lists the placements it knows, each tied through
 * SerializedValue to the name used in serialized data.
 */
package com.renvolia.framework.adverts.aim

import adverts.AdProvider
import adverts.AdvertType
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import request.AdvertParams
import serialization.SerializedValue
import media.StreamService

object AdProviderAIM : AdProvider<Any>() {

    /**
     * Copy-on-write list, so iteration sees a stable snapshot while other threads add or remove
     * entries; it starts empty.
     */
    private val listeners = CopyOnWriteArrayList<Any>(ArrayList<Any>())

    override fun requestAdvert(params: AdvertParams?, service: StreamService) {
        @Suppress("UNUSED_VARIABLE") val type: AIMAdvertType = AIMAdvertType.SPLASH
    }

    // Advert placements, each tagged with its serialized name
    enum class AIMAdvertType : AdvertType {
        @SerializedValue("splashscreen")
        SPLASH,

        @SerializedValue("banner")
        BANNER,

        @SerializedValue("audiopreroll")
        LIVE_AUDIO_PRE_ROLL
    }

}
