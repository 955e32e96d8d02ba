package com.bellavex.model.streams

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * A row of stream items shown together (a horizontal list in a feed or search result).
 */
class StreamListItem : BaseItem, Serializable {

    val list: MutableList<StreamItem> = mutableListOf()

    /** The row is known by the ids of what it holds. */
    override fun getId(): String = "streams:" + list.joinToString(",") { it.id.toString() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return list == (other as StreamListItem).list
    }

    override fun hashCode(): Int = list.hashCode()

    override fun toString(): String = "StreamListItem(size=${list.size})"
}
