/*
 * Holds the settings handed to a service, with every field typed Any? so that two constructors can
 * fill them. PlayerNotificationManager relies on the first constructor's types, casting context to
 * Service, both classes to Class and actions to NotificationActionSourceApi. Readers of any field
 * must cast it to the type its constructor stored.
 */
package app.service

import android.app.Service
import applifecycle.ActivityProvider as ServiceCallback
import auth.TokenProvider
import com.google.firebase.database.logging.a_2
import media.NotificationActionSourceApi
import threads.RunLoop

class ServiceConfig {
    val context : Any?
    val activityClass : Any?
    val serviceClass : Any?
    val version : String?
    val actions : Any?
    val keepInForeground : Boolean
    val callback : Any?

    constructor(context : Service, serviceClass : Class<*>?, activityClass : Class<*>?, version : String?, actions : NotificationActionSourceApi?, keepInForeground : Boolean, callback : ServiceCallback?) {
        this.context = context
        this.serviceClass = serviceClass
        this.activityClass = activityClass
        this.version = version
        this.actions = actions
        this.keepInForeground = keepInForeground
        this.callback = callback
    }

    /**
     * Stores values of other types in the same fields, and keepInForeground is always false for
     * instances built this way.
     */
    constructor(logger: a_2?, tokenProvider: TokenProvider?, executor: RunLoop.Executor?, primaryText: String?, secondaryText: String?) {
        this.activityClass = logger
        this.serviceClass = tokenProvider
        this.context = executor
        this.keepInForeground = false
        this.version = "19.2.0"
        this.actions = primaryText
        this.callback = secondaryText
    }
}
