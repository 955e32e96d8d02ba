/*
 * Holds a pair of per-platform stream URL sets read from JSON through Gson's SerializedName keys,
 * and exposes the android set's high and low quality URLs as hqUrl and lqUrl. Equality, hashing
 * and the string form look only at the android set; ios takes no part in them.
 */
package com.bellavex.model.streams

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

class StreamUrlsItem () : Serializable {

	/**
	 * Both getters read through the android set, so each returns null when that set is missing
	 * from the input.
	 */
	val hqUrl : String? get() = android?.highQuality
	val lqUrl : String? get() = android?.lowQuality

	private var android : PlatformStreamUrlsItem? = null
	private var ios : PlatformStreamUrlsItem? = null

    inner class PlatformStreamUrlsItem () : Serializable {
		@JsonKey(value="high_quality")
		var highQuality : String? = null
		@JsonKey(value="low_quality")
		var lowQuality : String? = null

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (javaClass != other?.javaClass) return false

			other as PlatformStreamUrlsItem

			if (highQuality != other.highQuality) return false
			if (lowQuality != other.lowQuality) return false

			return true
		}

		override fun hashCode(): Int {
			var result = highQuality?.hashCode() ?: 0
			result = 31 * result + (lowQuality?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			return "PlatformStreamUrlsItem(highQuality=$highQuality, lowQuality=$lowQuality)"
		}
	}

	/**
	 * Only android is compared, so two items that differ only in ios count as equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as StreamUrlsItem

		if (android != other.android) return false

		return true
	}

	override fun hashCode(): Int {
		return android?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "StreamUrlsItem(android=$android)"
	}
}
