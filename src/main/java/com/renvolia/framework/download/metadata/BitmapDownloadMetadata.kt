/*
 * Bundles an optional bitmap drawable with a download's context, request and config. The getter
 * overrides return this class's own properties, which were also passed to the base constructor, so
 * they match the base getters.
 */
package com.renvolia.framework.download.metadata

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import app.download.DownloadRequest
import com.renvolia.framework.download.DownloadConfig

class BitmapDownloadMetadata(
        val context2: Context?,
        val downloadManagerConfig2: DownloadConfig,
        val downloadRequest2: DownloadRequest,
        val bitmapDrawable: BitmapDrawable?
) : DownloadMetadataBase(
        context2,
        downloadRequest2,
        downloadManagerConfig2
) {
    override fun getContext(): Context? = context2
    override fun getDownloadManagerConfig(): DownloadConfig = downloadManagerConfig2
    override fun getDownloadRequest(): DownloadRequest = downloadRequest2
}
