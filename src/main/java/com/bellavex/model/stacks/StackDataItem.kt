package com.bellavex.model.stacks

import java.io.Serializable

/**
 * One screen's stack list from the stacklists feed: its stacks (rows) in order.
 */
class StackDataItem : Serializable {
    var id: Int? = null

    var title: String? = null

    var screen: String? = null

    var stack: List<StackItem>? = null

    override fun toString(): String = "StackDataItem(id=$id, title=$title, stack=${stack?.size})"
}
