package analytics.sync

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The minified JsonElement.getAsJsonObject() the analytics sync calls. */
internal fun JsonElement.d(): JsonObject = asJsonObject
