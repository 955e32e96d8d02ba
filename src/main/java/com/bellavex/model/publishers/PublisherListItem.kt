package com.bellavex.model.publishers

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * A row of publisher items shown together (a horizontal list in a feed or search result).
 */
class PublisherListItem : BaseItem, Serializable {

    val list: MutableList<PublisherItem> = mutableListOf()

    /** The row is known by the ids of what it holds. */
    override fun getId(): String = "publishers:" + list.joinToString(",") { it.id.toString() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return list == (other as PublisherListItem).list
    }

    override fun hashCode(): Int = list.hashCode()

    override fun toString(): String = "PublisherListItem(size=${list.size})"
}
