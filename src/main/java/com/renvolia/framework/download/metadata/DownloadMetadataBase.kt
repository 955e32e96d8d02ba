/*
 * Keeps a download's context, request and config in private fields and returns them through open
 * getters, which subclasses may override to return their own copies.
 */
package com.renvolia.framework.download.metadata

import android.content.Context
import app.download.DownloadRequest
import com.renvolia.framework.download.DownloadConfig

abstract class DownloadMetadataBase(
        private val context: Context?,
        private val downloadRequest: DownloadRequest,
        private val downloadManagerConfig: DownloadConfig
) {
    open fun getContext(): Context? = context
    open fun getDownloadRequest(): DownloadRequest = downloadRequest
    open fun getDownloadManagerConfig(): DownloadConfig = downloadManagerConfig
}
