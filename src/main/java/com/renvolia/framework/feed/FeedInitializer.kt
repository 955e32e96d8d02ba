package com.renvolia.framework.feed

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer

@SuppressLint("CommitPrefEdits")
class FeedInitializer : Initializer<Feed.Companion> {

    // STORE THE LAST MODIFIED DATES AND ETAGS FOR CACHING
    override fun create(context: Context): Feed.Companion {
        // Sets the stores on the shared companion. Until this runs, Feed's lookups return null and
        // its setters do nothing.
        return Feed.Companion.apply {
            val applicationContext = context.applicationContext
            modifiedDates = applicationContext.getSharedPreferences("ModifiedDates", Context.MODE_PRIVATE)
            eTags = applicationContext.getSharedPreferences("eTags", Context.MODE_PRIVATE)
            // The HTTP feed loader reads its cache and bundled fallbacks through this context.
            io.ContextHolder.contextRef = java.lang.ref.WeakReference(applicationContext)
        }
    }

    /**
     * With no dependencies, this can run before other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
