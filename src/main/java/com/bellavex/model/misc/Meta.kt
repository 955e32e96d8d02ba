/*
 * Holds pagination metadata filled in by Gson from JSON.
 */
package com.bellavex.model.misc

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

class Meta : Serializable {
	/**
	 * Each field stays 0 when its key is absent, but an explicit JSON null sets it to null.
	 */
	@JsonName("current_page")
	var currentPage: Int? = 0
	@JsonName("from")
	var from: Int? = 0
	@JsonName("last_page")
	var lastPage: Int? = 0
	@JsonName("per_page")
	var perPage: Int? = 0
	@JsonName("to")
	var to: Int? = 0
	@JsonName("total")
	var total: Int? = 0
}
