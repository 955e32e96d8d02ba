/*
 * Converts EndpointDemographic objects to and from JSON objects whose seven string fields use
 * capitalised keys such as Make and PlatformVersion. Reading goes through the object once. For
 * each key it matches the name against options, stores the value in a local, and clears that
 * field's bit in a mask. Afterwards the mask decides whether the ordinary constructor can be
 * called or whether a cached reflected constructor must supply defaults for missing keys. Writing
 * emits all seven keys in a fixed order through the one shared string adapter.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EndpointDemographicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndpointDemographic>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the when
     * branches in fromJson. Keys are matched exactly, so a lower-case "make" counts as unknown and
     * is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Make", "Model",
            "ModelVersion", "Timezone", "AppVersion", "Platform", "PlatformVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "make")

    @Volatile
    private var constructorRef: Constructor<EndpointDemographic>? = null

    override fun fromJson(reader: JsonReader): EndpointDemographic {
        var make: String? = null
        var model: String? = null
        var modelVersion: String? = null
        var timezone: String? = null
        var appVersion: String? = null
        var platform: String? = null
        var platformVersion: String? = null
        // Starts with every bit set, and each key that is read clears its own bit: bit 0 for Make
        // up to bit 6 for PlatformVersion. If a key is repeated in the input, it is read again and
        // its last value wins.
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
                    make = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    model = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    modelVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    timezone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    platform = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    platformVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means all seven low bits were cleared, so every key was present. Example:
        // input with only Make and Model leaves mask0 at 0xfffffffc, with bits 2 to 6 still set,
        // so the else branch runs.
        return if (mask0 == 0xffffff80.toInt()) {
            EndpointDemographic(
                    make = make,
                    model = model,
                    modelVersion = modelVersion,
                    timezone = timezone,
                    appVersion = appVersion,
                    platform = platform,
                    platformVersion = platformVersion
            )
        } else {
            // The lookup takes the seven strings, an Int mask and Moshi's constructor marker
            // (passed as null below). Bits still set in the mask mark the parameters whose keys
            // were absent from the input.
            val localConstructor = constructorRef ?:
                    EndpointDemographic::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(make, model, modelVersion, timezone, appVersion, platform,
                    platformVersion, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EndpointDemographic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Make")
        stringAdapter.toJson(writer, value_.make)
        writer.name("Model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("ModelVersion")
        stringAdapter.toJson(writer, value_.modelVersion)
        writer.name("Timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("AppVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("Platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("PlatformVersion")
        stringAdapter.toJson(writer, value_.platformVersion)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("EndpointDemographic").append(')')
        }
}
