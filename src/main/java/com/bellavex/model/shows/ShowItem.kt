/*
 * Gson-mapped show record that binds snake_case JSON keys to camelCase properties through the
 * aliased SerializedName annotation. Two helpers build schedule and presenter text, and getId
 * supplies the string id that ShowFeed lookups compare against.
 */
package com.bellavex.model.shows

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class ShowItem : BaseItem, Serializable {
    @JvmField
    var id: Int? = null

    var title: String? = null

    @JsonName("show_type")
    var showType: String? = null

    var description: String? = null

    @JsonName("logo_url")
    var logoUrl: String? = null

    @JsonName("logo_thumbnail_url")
    var logoThumbnailUrl: String? = null

    @JsonName("sponsor_logo_url")
    var sponsorLogoUrl: String? = null

    @JsonName("schedule_days")
    var showDays: String? = null

    @JsonName("schedule_time")
    var showTime: String? = null

    @JsonName("share_url")
    var shareUrl: String? = null

    var presenters: ArrayList<String>? = null

    var tags: ArrayList<String>? = null

    var contacts: ContactsItem? = null

    /**
     * Gson keeps the 0 default when the JSON omits the key, because the class has a no-arg
     * constructor.
     */
    @JsonName("station_id")
    var stationId: Int = 0

    @JsonName("publisher_id")
    var publisherId: Int = 0

    @JsonName("category_id")
    var categoryId: Int = 0

    /**
     * Adds ", " only when both parts are set: "Mon-Fri" and "9am" give "Mon-Fri, 9am", time alone
     * gives "9am", and neither gives an empty string.
     */
    fun getDaysAndTime(): String {
        val stringBuilder = StringBuilder()
        if (showDays != null) {
            stringBuilder.append(showDays)
        }
        if (showTime != null) {
            if (showDays != null) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(showTime)
        }
        return stringBuilder.toString()
    }

    override fun getId(): String? {
        // A null id becomes the string "null", not null.
        return id.toString()
    }

    override fun toString(): String {
        return "ShowItem(id=$id, title=$title, showTime=$showTime, showDays=$showDays, logoUrl=$logoUrl)"
    }



    /**
     * Joins with a bare comma and no space: ["Ann", "Bo"] gives "Ann,Bo", and a null or empty list
     * gives an empty string.
     */
    fun getPresentersText(): String {
        val stringBuilder = StringBuilder()
        presenters?.forEach {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(",")
            }
            stringBuilder.append(it)
        }
        return stringBuilder.toString()
    }

}
