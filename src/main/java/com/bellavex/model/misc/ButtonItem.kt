/*
 * A Serializable list item describing a button with a title and a type.
 */
package com.bellavex.model.misc

import com.bellavex.model.BaseItem
import java.io.Serializable

class ButtonItem(val title: String?, val type:Int, val subtitle : String = "") : BaseItem, Serializable {

    /**
     * An Int hashes to itself, so type 3 gives the id "3".
     */
    override fun getId(): String = type.hashCode().toString()

    override fun toString(): String = "ButtonItem(title='$title', type='$type')"
}
