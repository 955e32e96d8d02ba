/*
 * Models one station parsed from the feed JSON, with snake_case keys mapped onto properties and a
 * LiveData flag for favourite selection. Identity rests on id alone in equals, hashCode and getId,
 * and isMainStation matches id against the current session's app id.
 */
package com.bellavex.model.stations

import androidx.lifecycle.MutableLiveData
import com.bellavex.App as AppState
import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StationItem: BaseItem, Serializable {
    @JvmField
    var id: Int? = null

    var title: String? = null

    var type: String? = null

    @SerializedName("brand_accent")
    var brandAccent: String? = null

    var logos: LogosItem? = null

    @SerializedName("parent_station_id")
    var parentStationId: Int? = null

    @SerializedName("publisher_id")
    var publisherId: Int? = null

    @SerializedName("show_onboarding")
    var showOnboarding: Boolean? = null

    @SerializedName("button_background_colour")
    var buttonBackgroundColor: String? = null

    @SerializedName("background_colour")
    var backgroundColor: String? = null

    /**
     * Transient keeps this out of the JSON; the LiveData starts with no value, which checks for
     * true treat as not selected.
     */
    @Transient
    var selected: MutableLiveData<Boolean> = MutableLiveData()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as StationItem
        // Only id is compared, so items with equal ids, or with null ids on both sides, are equal.
        if (this.id != other.id) return false
        return true
    }

    override fun getId(): String {
        return id.toString()
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals, since equals also treats null ids as equal.
        return id ?: 0
    }

    fun isMainStation(): Boolean {
        // For the spin app id, the effective id comes from the SpinAPIID preference and defaults
        // to spin-1038; otherwise the session app id is used, and it is null when there is no
        // session.
        val appId: String? = if (AppState.session?.appId.equals("spin")) {
            AppState.session?.preferences?.getString("SpinAPIID",  "spin-1038")
        } else{
            AppState.session?.appId
        }
        // Each listed app id is paired with one station id; an unlisted or null app id, or an id
        // that does not match, gives false.
        when(appId)
        {
            "98fm" -> {
                if (id == 1) {
                    return true
                }
            }
            "newstalk" -> {
                if (id == 5) {
                    return true
                }
            }
            "otb-sports" -> {
                if (id == 11) {
                    return true
                }
            }
            "today-fm" -> {
                if (id == 26) {
                    return true
                }
            }
            "spin-south-west" -> {
                if (id == 36) {
                    return true
                }
            }
            "spin-1038" -> {
                if (id == 37) {
                    return true
                }
            }
            else -> {}
        }
        return false
    }

    override fun toString(): String {
        return "StationItem(id=$id, title=$title, type=$type, brandAccent=$brandAccent, logos=$logos, parentStationId=$parentStationId, publisherId=$publisherId, showOnboarding=$showOnboarding, buttonBackgroundColor=$buttonBackgroundColor, backgroundColor=$backgroundColor)"
    }
}
