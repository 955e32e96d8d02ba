package permission

/**
 * The texts shown when a permission a request needs (storage for downloads, location) was refused
 * once: why it is needed, and the labels of the buttons that give up or ask again.
 */
class PermissionRationale(
    val message: String,
    val negativeButton: String,
    val positiveButton: String
)
