package com.bellavex.model.user

import com.bellavex.model.BaseItem
import java.io.Serializable

/**
 * The footer row at the end of a list (space under the last item, above the mini player).
 */
class FooterItem : BaseItem, Serializable {

    override fun getId(): String = "footer"

    override fun equals(other: Any?): Boolean = other is FooterItem

    override fun hashCode(): Int = 0

    override fun toString(): String = "FooterItem()"
}
