package app.fragments2

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the context weakly so this object does not keep it alive. contextRef is null until
 * assigned, and get() can return null once the context is collected.
 */
object ContextHolder {
    @JvmField
    var contextRef: WeakReference<Context>? = null

    /** Keeps the given context (the application context, set at start-up) weakly. */
    fun init(context: Context) {
        contextRef = WeakReference(context)
    }
}
