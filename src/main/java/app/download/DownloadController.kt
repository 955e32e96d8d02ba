/*
 * Contract for managing download requests. It covers creating, adding and removing requests,
 * querying an item's download state, progress and status, registering listeners and comparing two
 * stream services. createRequest may return null.
 */
package app.download

import app.items.PlaybackController
import media.StreamService

interface DownloadController {
    fun addRequest(request: DownloadRequest)
    fun removeRequest(request: DownloadRequest)
    fun createRequest(content: DownloadItem): DownloadRequest?

    fun isDownloaded(content: DownloadItem): Boolean
    fun getProgress(content: DownloadItem): Float?
    fun isCancelled(content: DownloadItem): Boolean
    fun addListener(playbackController: PlaybackController)
    fun removeListener(listener: DownloadEventListener)
    fun getStatus(content: DownloadItem): String?

    fun isSameMedia(m1: StreamService?, m2: StreamService?): Boolean
}
