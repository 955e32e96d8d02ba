/*
 * Holds an author's name and Twitter handle, filled in by Gson from JSON and Serializable.
 */
package com.bellavex.model.misc

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class Author : Serializable {
	var name: String? = null
	/**
	 * Read from the JSON key twitter_handle, and null when the key is absent.
	 */
	@JsonName("twitter_handle")
	var twitterHandle: String? = null

	override fun toString(): String {
		return "Author(name=$name, twitterHandle=$twitterHandle)"
	}
}
