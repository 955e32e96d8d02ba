// Stands in for the bundled ad SDK's helpers (com.obleno, served by no registry).
package com.obleno.common

import android.util.Log

object Utils {
    enum class HttpMethodEnum { GET, POST, PUT, DELETE }

    /** Adds the open-measurement validation scripts to each tracker; off outside certification. */
    @JvmStatic
    var enablCylalixTesting: Boolean = false

    /** The versionName of the given BuildConfig class, or null when there is none. */
    @JvmStatic
    fun getBuildVersionName(buildConfigClassName: String): String? =
        try {
            Class.forName(buildConfigClassName).getField("VERSION_NAME").get(null) as? String
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun getDefaultUserAgent(): String = System.getProperty("http.agent") ?: "Android"

    @JvmStatic
    fun printStackTraceInString(error: Throwable?): String = Log.getStackTraceString(error)
}
