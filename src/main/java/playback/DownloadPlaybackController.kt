package playback

import androidx.lifecycle.MutableLiveData
import app.download.DownloadController
import app.download.DownloadEventListener
import app.download.DownloadItem
import app.download.DownloadRequest
import com.renvolia.framework.base.download.AIMDownloadEvent

/**
 * Adds the download state of the bound item (cancelled, progress, downloaded) on top of
 * BasePlaybackController, kept up to date from the download manager's events.
 */
open class DownloadPlaybackController : BasePlaybackController(), DownloadEventListener {

    var downloadManager: DownloadController? = null
    var downloadRequest: DownloadRequest? = null
    var downloadService: DownloadItem? = null
    var downloadListener: BasePlaybackController.DownloadListener? = null

    val cancelledState = MutableLiveData<Boolean>(false)
    val progressState = MutableLiveData<Float?>()
    val downloadedState = MutableLiveData<Boolean>(false)

    /**
     * Asks the listener to start the download of the bound item; nothing happens before an item
     * is attached or once it is downloaded.
     */
    fun onDownloadClick() {
        val request = downloadRequest ?: return
        if (downloadedState.value == true) return
        downloadListener?.onStartDownload(request)
    }

    override fun onDownloadEvent(event: AIMDownloadEvent) {
        val service = downloadService ?: return
        if (event.request.content !== service) return
        val manager = downloadManager ?: return
        cancelledState.postValue(manager.isCancelled(service))
        progressState.postValue(manager.getProgress(service))
        downloadedState.postValue(manager.isDownloaded(service))
    }

    override fun onCleared() {
        super.onCleared()
        // The download manager stops sending this listener events.
        downloadManager?.removeListener(this)
        downloadListener = null
    }
}
