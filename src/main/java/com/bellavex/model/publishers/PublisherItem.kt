package com.bellavex.model.publishers

import com.bellavex.model.BaseItem
import com.bellavex.model.entitlement.Entitlement
import androidx.lifecycle.MutableLiveData
import com.bellavex.model.stacks.StackDataItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A podcast publisher (network) from the publishers feed. A publisher may sell one subscription
 * (its entitlement and offer) and carries its own stacks of content.
 */
class PublisherItem : BaseItem, Serializable {
    @JvmField
    var id: Int? = null

    var title: String? = null

    var description: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("brand_accent")
    var brandAccent: String? = null

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("network_id")
    var networkId: Int? = null

    // Paywall
    var paywall: Boolean? = false

    var entitlement: Entitlement? = null

    /** The subscription the publisher sells; its externalId names the RevenueCat offering. */
    var offer: Entitlement? = null

    /**
     * The publisher's own stacks (network screen), loaded on demand. Transient, so it is never
     * read from or written to the feed JSON.
     */
    @Transient
    var stackItems: MutableLiveData<StackDataItem?>? = MutableLiveData()

    /**
     * A null id gives the string "null".
     */
    override fun getId(): String = id.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as PublisherItem).id
    }

    override fun hashCode(): Int = id ?: 0

    override fun toString(): String = "PublisherItem(id=$id, title=$title)"
}
