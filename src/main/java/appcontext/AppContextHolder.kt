package appcontext

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application context, held weakly; UtilsInitializer sets it at start-up. Until then, and once
 * collected, get() returns null.
 */
object AppContextHolder {
    var context: WeakReference<Context?> = WeakReference(null)
}
