/*
 * Gson-mapped, serializable record of a programme shown on a stream; start and finish times stay
 * as the raw strings from the JSON, unparsed.
 */
package com.bellavex.model.streams

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NowPlayingItem : Serializable {

    var label: String? = null

    /**
     * The JSON keys differ from the property names, so these annotations drive the mapping.
     */
    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("start_time")
    var startTime: String? = null

    @SerializedName("finish_time")
    var finishTime: String? = null

    // empty as soon as either the label or the logo is missing
    val isEmpty: Boolean
        get() = label.isNullOrEmpty() || logoUrl.isNullOrEmpty()

    override fun toString(): String {
        return "NowPlayingItem(label=$label, logoUrl=$logoUrl, startTime=$startTime, finishTime=$finishTime)"
    }

}
