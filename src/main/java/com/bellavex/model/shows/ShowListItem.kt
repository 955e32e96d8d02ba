package com.bellavex.model.shows

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * A row of show items shown together (a horizontal list in a feed or search result).
 */
class ShowListItem : BaseItem, Serializable {

    val list: MutableList<ShowItem> = mutableListOf()

    /** The row is known by the ids of what it holds. */
    override fun getId(): String = "shows:" + list.joinToString(",") { it.id.toString() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return list == (other as ShowListItem).list
    }

    override fun hashCode(): Int = list.hashCode()

    override fun toString(): String = "ShowListItem(size=${list.size})"
}
