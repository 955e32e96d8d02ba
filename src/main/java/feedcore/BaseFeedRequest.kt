package feedcore

import androidx.work.k_2
import com.renvolia.framework.base.feed.HttpMethod

/**
 * A feed's request: its name, the url to load, the headers and the HTTP method.
 */
abstract class BaseFeedRequest(
    private val name: String,
    private val flags: Int,
    open var url: String,
    private val headers: k_2,
    private val httpMethod: HttpMethod
) {
    open fun getHeaders(): k_2 = headers

    /** The url as requested, query included. */
    open fun getFullUrl(): String = url
}
