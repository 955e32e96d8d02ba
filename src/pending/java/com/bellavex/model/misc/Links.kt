package com.bellavex.model.misc

import json.JsonName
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
