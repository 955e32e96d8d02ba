/*
 * Builds one shared Retrofit client for the web API, reading host and timeout from preferences at
 * construction. The host feeds both the HTTPS base URL and certificate pinning, so connections to
 * it must present a key matching one of the listed pins. getInstance creates the instance on its
 * first call only; later calls ignore their preferences argument.
 */
package network.api

import com.norrilor.serendipity.internal.servicelayer.retrofit.webapi.WebAPIService
import com.google.gson.Gson
import retrofit.primitive.PrimitiveConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import norrilor.store.PreferencesHolder

class WebApiClient(preferences: PreferencesHolder) {

    companion object {

        @JvmField
        var instance: WebApiClient? = null

        @JvmStatic
        fun getInstance(preferences: PreferencesHolder): WebApiClient {
            if (instance == null) instance = WebApiClient(preferences)
            return instance!!
        }

        /**
         * Each pin is applied to the configured host; a certificate chain matching any one of them
         * is accepted.
         */
        @JvmField
        val certificatePins = arrayOf(
            "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
            "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
            "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
            "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
            "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I="
        )
    }

    val api: WebAPIService

    init {
        // Read once: a later change to this preference needs a new instance, which getInstance
        // does not make while one exists.
        val host = preferences.prefs.getString("CLIENT_API", "service-host.example")
        val client = OkHttpClient.Builder()
            .connectTimeout(preferences.prefs.getInt("NETWORK_TIMEOUT", 30).toLong(), TimeUnit.SECONDS)
            .readTimeout(preferences.prefs.getInt("NETWORK_TIMEOUT", 30).toLong(), TimeUnit.SECONDS)
            .writeTimeout(preferences.prefs.getInt("NETWORK_TIMEOUT", 30).toLong(), TimeUnit.SECONDS)
            .certificatePinner(CertificatePinner.Builder().add(host, *certificatePins).build())
            .build()
        // Factory order matters: Retrofit uses the first that accepts a type, so the primitive
        // factory, which takes only strings and primitives, comes before Gson, which takes any.
        // Callbacks run on a five-thread pool, not the main thread.
        api = Retrofit.Builder()
            .addConverterFactory(PrimitiveConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .callbackExecutor(Executors.newFixedThreadPool(5))
            .baseUrl("https://$host")
            .client(client)
            .build()
            .create(WebAPIService::class.java)
    }
}
