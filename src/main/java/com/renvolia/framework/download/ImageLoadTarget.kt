/*
 * Receives the outcome of loading a download's image. On success, it wraps the drawable together
 * with the download config and the event's request in BitmapDownloadMetadata and hands that to the
 * helper's metadata updater. On failure, it only logs the error with the image URL.
 */
package com.renvolia.framework.download

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.download.metadata.BitmapDownloadMetadata
import gn.ImageTarget
import logging.DebugManager as SdkUtils

class ImageLoadTarget(
    private val url: String,
    private val downloadHelper: DownloadHelper,
    private val context: Context,
    private val config: DownloadConfig,
    private val event: AIMDownloadEvent
) : ImageTarget {
    override fun onLoadFailed(e: Exception): Boolean {
        SdkUtils.logError(this, e, "Problem loading image for download metadata $url")
        // The method returns true after logging; what that value means is set by the ImageTarget
        // contract.
        return true
    }

    override fun onResourceReady(drawable: Drawable) {
        SdkUtils.logDebug(this, "Download metadata image resource ready")
        // The drawable is cast to BitmapDrawable, so the loaded image must be bitmap-backed.
        downloadHelper.metadataHelper.updateMetadata(
            BitmapDownloadMetadata(
                context.applicationContext,
                config,
                event.request,
                drawable as BitmapDrawable
            )
        )
    }
}
