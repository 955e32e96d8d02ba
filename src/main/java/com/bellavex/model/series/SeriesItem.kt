package com.bellavex.model.series

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem
import com.bellavex.model.entitlement.Entitlement
import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * A podcast series from the series feed. Users follow series (their favourites), and a series
 * with a paywall is unlocked by the entitlement named in it.
 */
class SeriesItem : BaseItem, Serializable {
    @JvmField
    var id: Int? = null

    var title: String? = null

    var description: String? = null

    var type: String? = null

    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("logo_thumbnail_url")
    var logoThumbnailUrl: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("brand_accent")
    var brandAccent: String? = null

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("publisher_id")
    var publisherId: Int? = null

    @SerializedName("show_id")
    var showId: Int? = null

    @SerializedName("category_ids")
    var categoryIds: List<Int?> = emptyList()

    @SerializedName("is_explicit")
    var isExplicit: Boolean? = false

    var listens: Int? = null

    // Paywall
    var paywall: Boolean? = false

    var entitlement: Entitlement? = null

    @SerializedName("offer_id")
    var offerId: String? = null

    /**
     * Whether the user follows this series. Transient, so it is never read from or written to the
     * feed JSON.
     */
    @Transient
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)

    @Transient
    var notificationEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The body that adds this series to the user's favourites, in the shape the user endpoint
     * takes: {"favourites":[{"content_id":42,"content_type":"series"}]}.
     */
    val json: JSONObject
        get() = JSONObject().put(
            "favourites",
            JSONArray().put(JSONObject().put("content_id", id).put("content_type", "series"))
        )

    /**
     * A null id gives the string "null".
     */
    override fun getId(): String = id.toString()

    /**
     * Equality and hash use only id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as SeriesItem).id
    }

    override fun hashCode(): Int = id ?: 0

    override fun toString(): String = "SeriesItem(id=$id, title=$title, paywall=$paywall)"
}
