/*
 * Converts Endpoint objects to and from JSON with the keys Address, User, Demographic, ChannelType
 * and Location, delegating each nested object to the adapter Moshi returns for its type. Only
 * ChannelType is tracked in the bit mask, and it must not be JSON null. The other four are read as
 * nullable and stay null when absent. The mask then picks between the plain constructor and a
 * cached reflected one.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EndpointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Endpoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Address", "User", "Demographic",
            "ChannelType", "Location")

    private val addressAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "address")

    private val userAdapter: JsonAdapter<EndpointUser?> = moshi.adapter(EndpointUser::class.java,
            emptySet(), "user")

    private val demographicAdapter: JsonAdapter<EndpointDemographic?> =
            moshi.adapter(EndpointDemographic::class.java, emptySet(), "demographic")

    /**
     * Typed as non-null String, unlike addressAdapter, because fromJson rejects an explicit null
     * for ChannelType.
     */
    private val channelTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "channelType")

    private val locationAdapter: JsonAdapter<EndpointLocation?> =
            moshi.adapter(EndpointLocation::class.java, emptySet(), "location")

    @Volatile
    private var constructorRef: Constructor<Endpoint>? = null

    override fun fromJson(reader: JsonReader): Endpoint {
        var address: String? = null
        var user: EndpointUser? = null
        var demographic: EndpointDemographic? = null
        var channelType: String? = null
        var location: EndpointLocation? = null
        // Only bit 3, the position of channelType among the five constructor parameters, is ever
        // cleared; the remaining bits stay set on every path.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = addressAdapter.fromJson(reader)
                }
                1 -> {
                    user = userAdapter.fromJson(reader)
                }
                2 -> {
                    demographic = demographicAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit null here throws at once instead of being stored, so channelType
                    // is non-null whenever bit 3 is clear.
                    channelType = channelTypeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channelType", "ChannelType", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    location = locationAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 cleared, so this branch runs exactly when ChannelType was
        // read, which is what makes the cast on channelType below hold. If the key is missing,
        // mask0 stays -1 and the reflected constructor receives null for channelType with its bit
        // still set.
        return if (mask0 == 0xfffffff7.toInt()) {
            Endpoint(
                    address = address,
                    user = user,
                    demographic = demographic,
                    channelType = channelType as String,
                    location = location
            )
        } else {
            // Looked up once and kept in the volatile constructorRef. Its parameter list is the
            // five fields in declaration order, then the Int mask, then Moshi's constructor
            // marker, for which null is passed.
            val localConstructor = constructorRef ?:
                    Endpoint::class.java.getDeclaredConstructor(String::class.java,
                            EndpointUser::class.java, EndpointDemographic::class.java,
                            String::class.java, EndpointLocation::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(address, user, demographic, channelType, location, mask0,
                    null)
        }
    }

    /**
     * All five keys are written every time. Whether a null value appears as JSON null or is
     * dropped together with its key is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Endpoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("User")
        userAdapter.toJson(writer, value_.user)
        writer.name("Demographic")
        demographicAdapter.toJson(writer, value_.demographic)
        writer.name("ChannelType")
        channelTypeAdapter.toJson(writer, value_.channelType)
        writer.name("Location")
        locationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the result: 21 for the prefix, 8 for the class name and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Endpoint").append(')')
        }
}
