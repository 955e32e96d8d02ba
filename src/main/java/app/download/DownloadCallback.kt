/*
 * Callbacks for download outcomes: completion, a saved file's URI (possibly null), errors, plus
 * listener registration.
 */
package app.download

import android.net.Uri

interface DownloadCallback {
    fun onDownloadFinished()
    fun addListener(listener: DownloadEventListener)
    fun onFileSaved(request: DownloadRequest, fileUri: Uri?)
    fun onDownloadError(request: DownloadRequest)
}
