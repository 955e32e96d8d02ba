package media

/**
 * An action button of the media notification; the action string (e.g. ".action.PLAY") is
 * appended to the service class name to form the intent action.
 */
interface NotificationActionApi {

    fun getName(): String

    fun getAction(): String

    fun getIconResId(): Int
}
