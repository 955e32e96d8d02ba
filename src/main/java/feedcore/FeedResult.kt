package feedcore

/**
 * What a feed hands its subscribers after each load: the parsed [data], whether the load and parse
 * succeeded ([success], null while unknown), the HTTP status (-1 when none) and the [error] if any.
 */
class FeedResult<DataType>(
    var data: DataType? = null,
    var success: Boolean? = null,
    var statusCode: Int = -1,
    var error: Throwable? = null,
    var extra: Any? = null
) {

    /** Whether this load succeeded, under the name list screens read: the same as [success]. */
    val loaded: Boolean?
        get() = success
}
