package com.bellavex.model.playlist

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName

class PlaylistItem: BaseItem {
    @SerializedName("show_id")
    var showId:Int? = null
        get() = field

    @SerializedName("content_url")
    var contentUrl:String?=null
        get() = field

    var type:String?=null
        get() = field

    var title:String? = null
        get() = field

    var imageUrl:String? = null
        get() = field

    // The numeric getter gets another JVM name so it does not clash with getId() below
    @get:JvmName("getIdNumber")
    var id:Int? = null

    /**
     * A null id yields the text "null" here instead of throwing.
     */
    override fun getId(): String = id.toString()
}
