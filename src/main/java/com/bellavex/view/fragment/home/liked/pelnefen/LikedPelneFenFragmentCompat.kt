package com.bellavex.view.fragment.home.liked.pelnefen

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import com.renvolia.framework.download.metadata.MetadataHelper

/*
 * The names LikedPelneFenFragment reads for members the episode and the download metadata have
 * under other names.
 */

/** The metadata of every finished download, keyed as the download manager keeps it. */
internal val MetadataHelper.metadataMap: MutableLiveData<Map<String, AIMDownloadMetaDataType>>
    get() = downloadedMetadata

/** Whether the episode has been played. */
internal val PodcastItem.isPlayed: Boolean
    get() = isPlayed()

/** Where the downloaded file of the episode is, or null when it is not downloaded. */
internal val PodcastItem.downloadFileUri: Uri?
    get() = getDownloadFileUri()
