/*
 * Converts EndpointUser to and from a JSON object with one required key, UserId, and skips any
 * other key.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EndpointUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndpointUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("UserId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    /**
     * userId stays null until the key is read. An explicit null throws unexpectedNull during
     * reading, and a missing key throws missingProperty after the object ends, so the constructor
     * never receives null. If UserId appears twice, the last value is kept.
     */
    override fun fromJson(reader: JsonReader): EndpointUser {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userId", "UserId", reader)
                }
            }
        }
        reader.endObject()
        return EndpointUser(
                userId = userId ?: throw Util.missingProperty("userId", "UserId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EndpointUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UserId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 for the prefix, 12 for the class name and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("EndpointUser").append(')')
        }
}
