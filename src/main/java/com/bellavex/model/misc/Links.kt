/*
 * Holds pagination URLs that Gson writes straight into the backing fields, so the rewrite happens
 * only when a value is read.
 */
package com.bellavex.model.misc

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

// Getters upgrade stored links to https.
class Links : Serializable {
	@JsonName("first")
	var first: String? = null
		get() = field?.replace("http://", "https://")

	@JsonName("last")
	var last: String? = null
		get() = field?.replace("http://", "https://")

	@JsonName("next")
	var next: String? = null
		get() = field?.replace("http://", "https://")

	@JsonName("prev")
	var prev: String? = null
		get() = field?.replace("http://", "https://")
}
