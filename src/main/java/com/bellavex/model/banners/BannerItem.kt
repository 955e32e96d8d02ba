package com.bellavex.model.banners

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class BannerItem : BaseItem, Serializable {

    @JvmField
    var id: Int? = null

    /**
     * A missing id gives the string "null", not an empty string.
     */
    override fun getId(): String {
        return "$id"
    }

    @JsonName("clickthrough_url")
    var clickthroughUrl: String? = null

    @JsonName("image_url")
    var imageUrl: String? = null

    @JsonName("target_section")
    var targetSection: String? = null

    /**
     * Stays 0 unless the response sets it.
     */
    @JsonName("target_id")
    var targetId: Int = 0

    var size: String? = null

    // Derived from size; the value stored through setMedium is not read back.
    var isMedium: Boolean = false
        get() = size == "medium"

    // Derived from size; the value stored through setSmall is not read back.
    var isSmall: Boolean = false
        get() = size == "small"

    /**
     * Leaves out id and size.
     */
    override fun toString(): String {
        return "BannerItem(clickthroughUrl=$clickthroughUrl, imageUrl=$imageUrl, targetSection=$targetSection, targetId=$targetId)"
    }
}
