// Stands in for the bundled ad SDK's date helper (com.obleno, served by no registry).
package com.obleno.common.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** ISO 8601 in UTC with milliseconds, e.g. 2024-01-01T00:00:00.000Z. */
fun Date.toIso8601(): String {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}
