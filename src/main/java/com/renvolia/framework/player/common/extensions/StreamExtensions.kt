package com.renvolia.framework.player.common.extensions

import media.ExoMediaItem
import media.MediaItem

/**
 * True when running on Android (or its Robolectric host), where content URIs are opened through a
 * ContentResolver; false on a plain JVM.
 */
val isAndroid: Boolean by lazy {
    try {
        Class.forName("android.os.Build")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

/** A local item with a file:// URI (or a plain path). */
fun MediaItem.isFile(): Boolean {
    val uri = (this as? ExoMediaItem)?.uri ?: return false
    return uri.scheme == null || uri.scheme == "file"
}

/** A local item with a URI of another scheme (content://, android.resource://), opened by URI. */
fun MediaItem.isUri(): Boolean {
    val uri = (this as? ExoMediaItem)?.uri ?: return false
    return uri.scheme != null && uri.scheme != "file"
}
