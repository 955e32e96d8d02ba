/*
 * A Gson-mapped entitlement record whose snake_case JSON keys bind to imageUrl and externalId.
 */
package com.bellavex.model.entitlement

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class Entitlement : BaseItem, Serializable {
    @JvmField var id: String? = null
    var title: String? = null

    @JsonName("image_url")
    var imageUrl: String? = null

    @JsonName("external_id")
    var externalId: String? = null

    /**
     * Converts the nullable id, so a missing id yields the text "null".
     */
    override fun getId(): String {
        return id.toString()
    }
}
