package feedcore

/**
 * Parses what a provider loaded into a feed result, and keeps the cache validators (ETag and
 * Last-Modified, keyed by the md5 of the cache key) that the provider sends on conditional requests.
 */
interface FeedHandler<DataType> {

    fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<DataType>): FeedResult<DataType>?

    fun getEtagFor(md5Url: String): String?

    fun getModifiedDateFor(md5Url: String): String?

    fun setEtagFor(md5Url: String, eTag: String)

    fun setLastModifiedFor(md5Url: String, httpLastModified: String)
}
