/*
 * A Gson-mapped like: like_id fills id, JSON id fills itemId.
 */
package com.bellavex.model.like

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName

class LikeItem : BaseItem {

    @JvmField
    @SerializedName("like_id")
    var id: Int? = null

    @SerializedName("id")
    var itemId: Int? = null

    var type: String? = null

    override fun getId(): String {
        // Gives "null" when like_id was absent.
        return id.toString()
    }
}
