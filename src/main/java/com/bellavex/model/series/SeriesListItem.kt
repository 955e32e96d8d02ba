package com.bellavex.model.series

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * A row of series items shown together (a horizontal list in a feed or search result).
 */
class SeriesListItem : BaseItem, Serializable {

    val list: MutableList<SeriesItem> = mutableListOf()

    /** The row is known by the ids of what it holds. */
    override fun getId(): String = "seriess:" + list.joinToString(",") { it.id.toString() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return list == (other as SeriesListItem).list
    }

    override fun hashCode(): Int = list.hashCode()

    override fun toString(): String = "SeriesListItem(size=${list.size})"
}
