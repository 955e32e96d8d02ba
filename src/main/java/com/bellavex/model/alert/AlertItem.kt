/*
 * Alert record filled by Gson, with snake_case JSON keys mapped to properties. The raw expiration
 * text is kept private and exposed as a Date that is parsed again on every read.
 */
package com.bellavex.model.alert

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName as JsonKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlertItem : BaseItem {

    @JvmField
    var id: Int? = null
    var title: String? = null
    var body: String? = null
    var type: String? = null

    /**
     * Gives the numeric id as text, so an unset id yields the string "null".
     */
    override fun getId(): String {
        return id.toString()
    }

    @JsonKey("image_url")
    var imageUrl: String? = null

    @JsonKey("expiration_date")
    private var expirationDate: String? = null

    var expiration: Date? = null
        get() {

            // A new formatter is built on each access and reads the text in the device's default
            // time zone. Text in another layout throws ParseException.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            return if (expirationDate != null) dateFormat.parse(expirationDate!!) else null
        }
}
