/*
 * Keeps request headers in a map. q() adds User-Agent, Basic Authorization and Content-Type from
 * the constructor values and returns that same map, which HttpFeedLoader copies and also writes
 * conditional headers into.
 */
package io

import androidx.work.k_2
import java.nio.charset.StandardCharsets
import java.util.HashMap
import okio.ByteString

class RequestHeaders(
    val userAgent: String? = System.getProperty("http.agent"),
    val username: String? = null,
    val password: String? = null,
    val contentType: String? = null
) : k_2(0)
{
    private val headers = HashMap<String, String>()

    /** Headers that also ask for answers of the given media type (the Accept header). */
    constructor(acceptHeader: String) : this()
    {
        headers["Accept"] = acceptHeader
    }

    fun addHeader(key: String, value: String, cleanup: Boolean)
    {
        // With cleanup, non-ASCII characters are dropped from both key and value, so Café becomes
        // Caf.
        headers[if (cleanup) key.replace(Regex("[^\\x00-\\x7F]"), "") else key] =
            if (cleanup) value.replace(Regex("[^\\x00-\\x7F]"), "") else value
    }

    override fun q(): HashMap<String, String>
    {
        // User Agent
        userAgent?.let { headers["User-Agent"] = it }

        // Basic authorization
        if (password != null && username != null)
        {
            val mergedCred = "$username:$password"
            val data = mergedCred.toByteArray(StandardCharsets.ISO_8859_1)
            // For example, username a and password b encode a:b as YTpi.
            headers["Authorization"] = ("Basic " + ByteString.of(*data).base64())
        }

        // Content type
        contentType?.let { headers["Content-Type"] = it }

        return headers
    }
}
