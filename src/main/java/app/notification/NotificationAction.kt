/*
 * One notification button: its label, action string and icon id, exposed through
 * NotificationActionApi getters and, via @JvmField, as plain Java fields.
 */
package app.notification

import media.NotificationActionApi

class NotificationAction(
    @JvmField val name: String,
    @JvmField val action: String,
    @JvmField val iconResId: Int
) : NotificationActionApi {

    override fun getName(): String {
        return this.name
    }

    override fun getAction(): String {
        return this.action
    }

    override fun getIconResId(): Int {
        return this.iconResId
    }
}
