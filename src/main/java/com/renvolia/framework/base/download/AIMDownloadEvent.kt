package com.renvolia.framework.base.download

import android.os.Bundle
import app.download.DownloadRequest

/**
 * A change in a download's state, sent by the download provider or manager ([source]) to download
 * listeners, with details such as progress in [extras].
 */
class AIMDownloadEvent(
    val source: Any,
    val request: DownloadRequest,
    val type: DownloadEventType,
    val extras: Bundle? = null
) {
    enum class DownloadEventType {
        PENDING,
        IN_PROGRESS,
        PAUSED,
        COMPLETE_SUCCESS,
        COMPLETE_FAILED,
        CANCELED,
        META_DATA_UPDATED,
        ALL_REQUESTS_PROCESSED
    }
}
