/*
 * Converts EndpointLocation to and from JSON with six optional keys. The class has only a
 * no-argument constructor with mutable properties. So reading collects values plus per-key
 * presence flags, then builds an EndpointLocation and overwrites only the properties whose keys
 * appeared. Writing emits all six keys in alphabetical order, which differs from the property
 * declaration order.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EndpointLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndpointLocation>() {
    /**
     * The list is alphabetical, and the indices returned by selectName follow it. So branch 0 is
     * City and branch 2 is Latitude, not the order in which the properties are declared.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("City", "Country", "Latitude",
            "Longitude", "PostalCode", "Region")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "city")

    /**
     * javaObjectType requests the boxed Double adapter, whose nullable type lets the coordinates
     * be absent or null.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): EndpointLocation {
        var city: String? = null
        var country: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var postalCode: String? = null
        var region: String? = null
        // Presence flags are kept apart from the values because an explicit JSON null must still
        // overwrite the property, while a missing key must not.
        var isCityPresent: Boolean = false
        var isCountryPresent: Boolean = false
        var isLatitudePresent: Boolean = false
        var isLongitudePresent: Boolean = false
        var isPostalCodePresent: Boolean = false
        var isRegionPresent: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    city = stringAdapter.fromJson(reader)
                    isCityPresent = true
                }
                1 -> {
                    country = stringAdapter.fromJson(reader)
                    isCountryPresent = true
                }
                2 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    isLatitudePresent = true
                }
                3 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    isLongitudePresent = true
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    isPostalCodePresent = true
                }
                5 -> {
                    region = stringAdapter.fromJson(reader)
                    isRegionPresent = true
                }
            }
        }
        reader.endObject()
        // Construction runs EndpointLocation's init block, which may fill every property from the
        // device before the JSON values are applied.
        val endpointLocation =  EndpointLocation()
        // Example: for {"City":null,"Region":"North"}, city becomes null and region becomes North.
        // Country, latitude, longitude and postalCode keep whatever the init block set, which is
        // device data, not input data, when the location lookup succeeded.
        endpointLocation.city = if (isCityPresent) city else endpointLocation.city
        endpointLocation.country = if (isCountryPresent) country else endpointLocation.country
        endpointLocation.latitude = if (isLatitudePresent) latitude else endpointLocation.latitude
        endpointLocation.longitude = if (isLongitudePresent) longitude else endpointLocation.longitude
        endpointLocation.postalCode = if (isPostalCodePresent) postalCode else endpointLocation.postalCode
        endpointLocation.region = if (isRegionPresent) region else endpointLocation.region
        return endpointLocation
    }

    override fun toJson(writer: JsonWriter, value_: EndpointLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("City")
        stringAdapter.toJson(writer, value_.city)
        writer.name("Country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("Latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("Longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("PostalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("Region")
        stringAdapter.toJson(writer, value_.region)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("EndpointLocation").append(')')
        }
}
