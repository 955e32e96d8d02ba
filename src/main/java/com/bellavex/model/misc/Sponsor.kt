/*
 * Holds sponsor details from JSON (a name, an image URL and a click-through URL), each null when
 * its key is missing.
 */
package com.bellavex.model.misc

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class Sponsor : Serializable {
	@JsonName("clickthrough_url")
	var clickthroughUrl: String? = null
	@JsonName("image_url")
	var imageUrl: String? = null
	@JsonName("name")
	var name: String? = null
	override fun toString(): String {
		return "Sponsor(clickthroughUrl=$clickthroughUrl, imageUrl=$imageUrl, name=$name)"
	}
}
