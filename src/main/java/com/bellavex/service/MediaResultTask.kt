/*
 * A Runnable that appends podcast media items to the shared list, then answers the service's
 * pending browse request with that list. It clears the request so that it is answered only once.
 */
package com.bellavex.service

import android.support.v4.media.MediaBrowserCompat
import com.bellavex.model.androidauto.AndroidAutoRepo

class MediaResultTask(val items: List<Any?>?, val service: BellaVexAndroidAutoService, val mediaItems: MutableList<MediaBrowserCompat.MediaItem>) : Runnable {
    override fun run() {
        val autoService = service
        val mediaList = mediaItems

        // With a null items list nothing is added, and any pending result stays unanswered.
        if (items == null)
            return

        // add podcasts
        AndroidAutoRepo.getPodcastsMediaItems()?.let { mediaList.addAll(it) }

        // send the pending result, if any
        val result = autoService.pendingResult
        val parentId = autoService.pendingParentId
        if (result != null &&
            parentId != null
        ) {
            autoService.sendResult(mediaList, result, parentId)
            autoService.pendingResult = null
            autoService.pendingParentId = null
        }
    }
}
