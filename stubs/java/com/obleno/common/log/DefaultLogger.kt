// Stands in for the bundled ad SDK's logger (com.obleno, served by no registry): it writes to
// Android's log.
package com.obleno.common.log

import android.util.Log

object DefaultLogger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    @JvmStatic
    fun log(type: LogType, tag: String, message: String) {
        when (type) {
            LogType.v -> Log.v(tag, message)
            LogType.d -> Log.d(tag, message)
            LogType.i -> Log.i(tag, message)
            LogType.w -> Log.w(tag, message)
            LogType.e -> Log.e(tag, message)
        }
    }
}
