package com.bellavex.model.articles

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * A row of article items shown together (a horizontal list in a feed or search result).
 */
class ArticleListItem : BaseItem, Serializable {

    val list: MutableList<ArticleItem> = mutableListOf()

    /** The row is known by the ids of what it holds. */
    override fun getId(): String = "articles:" + list.joinToString(",") { it.id.toString() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return list == (other as ArticleListItem).list
    }

    override fun hashCode(): Int = list.hashCode()

    override fun toString(): String = "ArticleListItem(size=${list.size})"
}
