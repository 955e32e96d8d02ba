/*
 * Collects notification actions in insertion order. getActions returns the live list, not a copy,
 * and PlayerNotificationManager turns only the first five entries into buttons.
 */
package app.notification

import media.NotificationActionSourceApi
import media.NotificationActionApi

class NotificationActionSource : NotificationActionSourceApi {

    @JvmField
    val actions = arrayListOf<NotificationActionApi>()

    override fun getActions(): ArrayList<NotificationActionApi> {
        return actions
    }

    fun addAction(iconResId: Int, name: String, action: String){
        val newAction = NotificationAction( name, action, iconResId = iconResId)
        actions.add(newAction)
    }
}
