/*
 * Pairs a download's context, request and config with a string id. The overrides return this
 * class's properties, which hold the same values given to the base.
 */
package com.renvolia.framework.download.metadata

import android.content.Context
import app.download.DownloadRequest
import com.renvolia.framework.download.DownloadConfig

class IdDownloadMetadata(
    val context3: Context?,
    val downloadManagerConfig3: DownloadConfig,
    val downloadRequest3: DownloadRequest,
    val id: String
) : DownloadMetadataBase(context3, downloadRequest3, downloadManagerConfig3) {
    override fun getContext(): Context? = context3
    override fun getDownloadManagerConfig(): DownloadConfig = downloadManagerConfig3
    override fun getDownloadRequest(): DownloadRequest = downloadRequest3
}
