/*
 * Sets one query parameter, keeping the others and moving it to the end.
 */
package com.renvolia.framework.utils.extensions

import android.net.Uri

internal fun Uri.addUriParameter(name: String, value: String): Uri {
    val newUri = this.buildUpon()
    newUri.clearQuery()

    for (param in this.queryParameterNames) {
        if (param != name) {
            // Only the first value of a repeated key is copied.
            newUri.appendQueryParameter(param, this.getQueryParameter(param))
        }
    }
    newUri.appendQueryParameter(name, value)

    return newUri.build()
}
