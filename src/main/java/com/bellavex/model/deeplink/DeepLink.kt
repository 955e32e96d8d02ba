/*
 * Parses one deep link URI into an action, up to two path segments and a URL-decoded query. The
 * path comes from the URI itself, or from the text after a deeplink_path= marker when the URI
 * wraps another link. The url and isExternalUrl getters read back from these fields.
 */
package com.bellavex.model.deeplink

import logging.DebugManager as SdkUtils
import android.net.Uri
import java.net.URLDecoder

class DeepLink(
    var action: DeepLinkActionType,
    uri: Uri
) {
    var isInternal: Boolean = false
    /**
     * Keeps the full original URI string, and isExternalUrl tests this string rather than the
     * parsed segments.
     */
    var externalUrl: String = uri.toString()
    var segment1: String? = null
    var segment2: String? = null
    var query: String? = null

    val url: String?
        get() {
            try {
                // Returns everything after the first '=', so a query "url=a=b" gives "a=b". With
                // no '=' at all, indexOf is -1, so the whole query comes back.
                if (query != null) return this.query!!.substring(this.query!!.indexOf('=') + 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    val isExternalUrl: Boolean
        get() = externalUrl.startsWith("http") && !externalUrl.contains("deeplink_path=")

    init {
        val path = uri.encodedPath
        val query = uri.encodedQuery

        // A link wrapped in a deeplink_path= parameter carries its path after that marker
        var parts: Array<String>? = null
        // For a plain path "/show/42", split gives ["", "show", "42"], so segment1 is "show". For
        // "deeplink_path=show/42" it gives ["show", "42"], where index 0 holds the host, so
        // segment1 is "42".
        if (uri.toString().contains("deeplink_path=")) parts = uri.toString().split("deeplink_path=").last().split("/").toTypedArray()
        else if (path != null) parts = path.split("/").toTypedArray()

        if (parts != null) {
            if (parts.size > 1) {
                SdkUtils.logDebug(this, "segment1: " + parts[1])
                this.segment1 = parts[1]
            }
            if (parts.size > 2) {
                SdkUtils.logDebug(this, "segment2: " + parts[2])
                this.segment2 = parts[2]
            }
            if (query != null) try {
                // The query is decoded only when parts exist. A malformed escape makes decode
                // throw, which leaves query null.
                this.query = URLDecoder.decode(query, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun toString(): String {
        return "DeepLink{" +
            "action='" + this.action.name + "', " +
            "segment1='" + (this.segment1 ?: "null") + "', " +
            "segment2='" + (this.segment2 ?: "null") + "', " +
            "query='" + (this.query ?: "null") + "'" +
            '}'
    }
}
