/*
 * Holds the featured image URL, its thumbnail URL and the featured video URL, filled in by Gson
 * from JSON and Serializable.
 */
package com.bellavex.model.misc

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class Media : Serializable {
	@JsonName("featured_image_thumbnail_url")
	var featuredImageThumbnailUrl: String? = null
	@JsonName("featured_image_url")
	var featuredImageUrl: String? = null
	@JsonName("featured_video_url")
	var featuredVideoUrl: String? = null

	/**
	 * Prints all three URLs, with null for any that are missing.
	 */
	override fun toString(): String {
		return "Media(featuredImageThumbnailUrl=$featuredImageThumbnailUrl, featuredImageUrl=$featuredImageUrl, featuredVideoUrl=$featuredVideoUrl)"
	}
}
