package com.bellavex.model.shows

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How listeners reach a show: its WhatsApp and text numbers and its Twitter handle. Any may be
 * missing.
 */
class ContactsItem : Serializable {

    enum class Type { WHATSAPP, TEXT, TWITTER }

    @SerializedName("whatsapp")
    var whatsapp: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("twitter")
    var twitter: String? = null

    override fun toString(): String = "ContactsItem(whatsapp=$whatsapp, text=$text, twitter=$twitter)"
}
