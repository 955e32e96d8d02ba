/*
 * Models a category from the feed whose identity is its numeric id. A per-instance LiveData
 * selection flag rides along outside serialization and outside equals and hashCode.
 */
package com.bellavex.model.categories

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class CategoryItem : BaseItem, Serializable {

    @JvmField
    var id: Int? = null

    override fun getId(): String {
        return "$id"
    }

    var title: String? = null

    /**
     * Marked transient, so Java serialization and Gson's default settings skip it. Each instance
     * starts with a LiveData that holds no value.
     */
    @Transient
    var selected: u<Boolean> = u()

    /**
     * Compares by [id] only. Use [equalsIncSelectedState] to also compare the selected state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryItem
        if (id != other.id) return false

        return true
    }

    fun equalsIncSelectedState(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryItem
        if (id != other.id) return false
        // Two unset selections compare equal, because both values are null.
        if (selected.getValue() != other.selected.getValue()) return false

        return true
    }

    /**
     * Matches equals: a null id hashes to 0, the same as id 0.
     */
    override fun hashCode(): Int {
        return id ?: 0
    }

    @JsonName("image_url")
    var imageUrl: String? = null

    @JsonName("button_background_colour")
    var buttonBackgroundColour: String? = null

    override fun toString(): String {
        return "CategoryItem(id=$id, title=$title, imageUrl=$imageUrl), selected=${selected.getValue()})"
    }
}
