package media

/**
 * The actions the media notification may show, in order.
 */
interface NotificationActionSourceApi {

    fun getActions(): ArrayList<NotificationActionApi>
}
