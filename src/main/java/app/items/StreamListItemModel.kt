/*
 * Holds one stream list entry, plus the download binder, permission rationale and notification
 * prefix that a row needs to offer downloads.
 */
package app.items

import com.bellavex.model.streams.StreamListItem
import com.renvolia.framework.base.player.Player2
import permission.PermissionRationale
import app.download.LifecycleBinder
import viewmodel.BaseViewModel

class StreamListItemModel(
    player: Player2,
    val downloadManager: LifecycleBinder<*>,
    val permissionRational: PermissionRationale,
    val downloadNotificationTextPrefix: String
) : BaseViewModel<Any>() {

    var stream: StreamListItem? = null

}
