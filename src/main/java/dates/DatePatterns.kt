package dates

/**
 * Date patterns the API's date strings are written in, tried in turn when one is parsed.
 */
object DatePatterns {

    /** ISO-8601 with a numeric zone, as in a user token's expiry: 2024-05-01T10:00:00+0000. */
    const val ISO_8601_ZONE = "yyyy-MM-dd'T'HH:mm:ssZ"

    @JvmField
    val patterns: List<String> = listOf(ISO_8601_ZONE)
}
