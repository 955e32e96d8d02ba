package com.bellavex.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One favourite as the user endpoint lists it: {"content_id": 12, "content_type": "station"}.
 */
class FavouriteItem(
    @SerializedName("content_id")
    var id: Int? = null,
    @SerializedName("content_type")
    var type: String? = null
) : Serializable

/**
 * The user's favourites (stations, categories, followed series), read from and written to the
 * one list the user holds, so a change here is a change to the user.
 */
class Favourites(private val items: MutableList<FavouriteItem>) : Serializable {

    val stationIds: List<FavouriteItem>
        get() = items.filter { it.type == TYPE_STATION }

    val categoryIds: List<FavouriteItem>
        get() = items.filter { it.type == TYPE_CATEGORY }

    val seriesIds: List<FavouriteItem>
        get() = items.filter { it.type == TYPE_SERIES }

    /** Follows a series; following it twice keeps one entry. */
    fun addSeries(id: Int) {
        if (items.none { it.type == TYPE_SERIES && it.id == id }) items.add(FavouriteItem(id, TYPE_SERIES))
    }

    fun removeSeries(id: Int) {
        items.removeAll { it.type == TYPE_SERIES && it.id == id }
    }

    companion object {
        const val TYPE_STATION = "station"
        const val TYPE_CATEGORY = "category"
        const val TYPE_SERIES = "series"
        private const val serialVersionUID = 1L
    }
}
