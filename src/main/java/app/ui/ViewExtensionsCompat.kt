package app.ui

import com.bumptech.glide.RequestBuilder

/**
 * The minified call the gif loader makes on its request: the request as it is, so that Glide
 * decodes the animated image itself.
 */
internal fun <T> RequestBuilder<T>.k(): RequestBuilder<T> = this
