package core

import android.content.Context
import com.bellavex.App

/**
 * The app's running state as debug and tester screens read it: the app instance (session) and
 * its context. Both are null until the app has started (App.init).
 */
object AppState {

    val session: App.AppInstance?
        get() = App.session

    val context: Context?
        get() = App.session?.context

    fun currentContext(): Context? = context
}
