package com.bellavex.model.moods

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * A row of mood items shown together (a horizontal list in a feed or search result).
 */
class MoodListItem : BaseItem, Serializable {

    val list: MutableList<MoodItem> = mutableListOf()

    /** The row is known by the ids of what it holds. */
    override fun getId(): String = "moods:" + list.joinToString(",") { it.id.toString() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return list == (other as MoodListItem).list
    }

    override fun hashCode(): Int = list.hashCode()

    override fun toString(): String = "MoodListItem(size=${list.size})"
}
