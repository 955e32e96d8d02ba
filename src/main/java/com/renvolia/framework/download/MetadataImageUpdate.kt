/*
 * Loads the image URL from a download event's content into an ImageLoadTarget, which updates the
 * download's metadata. Nothing is loaded when the config has no event sink.
 */
package com.renvolia.framework.download

import android.content.Context
import androidx.activity.q_2
import com.renvolia.framework.base.download.AIMDownloadEvent
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.updateMetadataWithImage(evt: AIMDownloadEvent, config: DownloadConfig, context: Context, helper: DownloadHelper) {
    val url = evt.request.content.getDownloadImageUrl()
    config.eventSink?.let {
        val imageTarget = q_2.u(url, it)
        imageTarget.load(context, ImageLoadTarget(url, helper, context, config, evt))
    }
}
