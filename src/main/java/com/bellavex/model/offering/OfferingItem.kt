package com.bellavex.model.offering

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A subscription offer from the offers feed: the text shown on the paywall for one RevenueCat
 * offering, found by its external id.
 */
class OfferingItem : Serializable {
    var id: String? = null

    @SerializedName("external_id")
    var externalId: String? = null

    var title: String? = null

    var description: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    override fun toString(): String = "OfferingItem(externalId=$externalId, title=$title)"
}
