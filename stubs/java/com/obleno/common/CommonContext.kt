// Stands in for the bundled ad SDK's shared state (com.obleno, served by no registry): the app
// context, whether the app is in the foreground, and the analytics collector.
package com.obleno.common

import android.content.Context
import com.obleno.common.analytics.AnalyticsCollectorForModules

object CommonContext {
    @JvmStatic
    var context: Context? = null
        private set

    private var inForeground = false

    @JvmStatic
    var analytics: AnalyticsCollectorForModules? = null
        private set

    @JvmStatic
    fun setMainContext(context: Context?) {
        this.context = context?.applicationContext
    }

    @JvmStatic
    fun setIsInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }

    @JvmStatic
    fun isInForeground(): Boolean = inForeground

    @JvmStatic
    fun setAnalytics(analytics: AnalyticsCollectorForModules?) {
        this.analytics = analytics
    }
}
