/*
 * Creates OkHttp-based HTTP data sources for ExoPlayer, each using the stored call factory and
 * user agent.
 */
package com.renvolia.framework.player.exo.common

import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.Call
import okhttp3.OkHttpClient

class OkHttpDataSourceFactory(
        callFactory: OkHttpClient,
        private val userAgent: String?,
        private val defaultRequestProperties: Map<String, String>
) : HttpDataSource.BaseFactory() {

    private val callFactory: Call.Factory = callFactory

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource {
        // Merges this factory's map into the shared defaults before each source is built, so its
        // keys override matching ones.
        defaultRequestProperties.set(this.defaultRequestProperties)
        return OkHttpDataSource(callFactory, userAgent, defaultRequestProperties)
    }
}
