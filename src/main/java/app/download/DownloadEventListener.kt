/*
 * Single-method callback that receives download events as they are delivered.
 */
package app.download

import com.renvolia.framework.base.download.AIMDownloadEvent

interface DownloadEventListener {
    fun onDownloadEvent(event: AIMDownloadEvent)
}
