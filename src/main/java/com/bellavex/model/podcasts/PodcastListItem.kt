package com.bellavex.model.podcasts

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * A row of podcast items shown together (a horizontal list in a feed or search result).
 */
class PodcastListItem : BaseItem, Serializable {

    val list: MutableList<PodcastItem> = mutableListOf()

    /** The row is known by the ids of what it holds. */
    override fun getId(): String = "podcasts:" + list.joinToString(",") { it.id.toString() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return list == (other as PodcastListItem).list
    }

    override fun hashCode(): Int = list.hashCode()

    override fun toString(): String = "PodcastListItem(size=${list.size})"
}
