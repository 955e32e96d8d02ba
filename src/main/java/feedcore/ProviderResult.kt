package feedcore

import java.io.InputStream

/**
 * What a provider loaded: the stream to parse (network body, cache file or bundled resource),
 * whether the load succeeded, the HTTP status and headers (-1 and null when no request was
 * answered), the server's Date header as epoch ms, and the error of a failed load.
 */
class ProviderResult(
    var success: Boolean? = null,
    var error: Throwable? = null,
    var inputStream: InputStream? = null,
    var statusCode: Int = -1,
    var headers: Map<String, String>? = null,
    var lastModified: String? = null,
    var serverTime: Long? = null,
    var extra: Any? = null
)
