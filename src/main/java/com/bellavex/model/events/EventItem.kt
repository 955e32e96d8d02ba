/*
 * A Gson-mapped event record whose snake_case keys bind through annotations. It also offers date
 * and month labels that are recomputed from happeningAt via DateTimeManager on each read.
 */
package com.bellavex.model.events

import com.bellavex.model.BaseItem
import com.bellavex.model.DateTimeManager
import com.bellavex.model.misc.Author
import com.bellavex.model.misc.Media
import com.bellavex.model.misc.Sponsor
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class EventItem : BaseItem, Serializable {
    @JvmField var id: Int? = null
    var title: String? = null
    @JsonName("happening_at")
    var happeningAt: String? = null
    var excerpt: String? = null
    @JsonName("published_at")
    var publishedAt: String? = null
    @JsonName("ticket_url")
    var ticketUrl: String? = null
    @JsonName("sale_status")
    var saleStatus: String? = null
    @JsonName("venue_location")
    var venueLocation: String? = null
    @JsonName("sale_unavailable_after")
    var saleUnavailableAfter: String? = null
    @JsonName("share_url")
    var shareUrl: String? = null
    /**
     * Defaults to 0 rather than null when the JSON omits it, unlike the other ids.
     */
    @JsonName("show_id")
    var showId: Int? = 0
    var media: Media? = null
    var author: Author? = null
    var sponsor: Sponsor? = null
    var content: String? = null
    @JsonName("category_ids")
    var categoryIds: List<Int>? = null

    /**
     * Converts the nullable id, so a missing id yields the text "null".
     */
    override fun getId(): String {
        return id.toString()
    }
    /**
     * The backing field is never read: the getter rebuilds the label on each access and returns an
     * empty string when happeningAt is null.
     */
    var happeningAtDate: String? = null
        get() {
            // A local copy lets the null check smart-cast the mutable property.
            val happeningAt = happeningAt
            return if (happeningAt != null) {
                DateTimeManager.getDateText(happeningAt)
            } else ""
        }
    /**
     * EventRepo starts a new month section whenever this label differs from the previous event's
     * label.
     */
    var happeningAtMonth: String? = null
        get() {
            val happeningAt = happeningAt
            return if (happeningAt != null) {
                DateTimeManager.getMonthText(happeningAt)
            } else ""
        }
    /**
     * Limited to id and title, so logged lists stay short.
     */
    override fun toString(): String {
        return "EventItem(id=${id}, title=${title})"
    }
}
