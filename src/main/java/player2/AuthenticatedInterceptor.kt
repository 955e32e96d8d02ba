package player2

import media.AdPlaybackInfo
import media.MediaSource2
import media.StreamService
import okhttp3.Interceptor
import okhttp3.Response

abstract class AuthenticatedInterceptor : Interceptor {

    lateinit var bearer: AdPlaybackInfo
    lateinit var source: MediaSource2
    lateinit var service: StreamService

    abstract fun buildResponse(): Response

    /**
     * Every intercepted request gets the response from buildResponse(); chain.proceed is never
     * called.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Fails when the bearer, source or service has not been handed over yet
        bearer
        source
        service
        return buildResponse()
    }
}
