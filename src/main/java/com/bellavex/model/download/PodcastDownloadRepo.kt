/*
 * Keeps an in-memory list of downloaded podcast episodes that mirrors the download manager's
 * stored metadata. After init registers an observer on the downloaded-metadata LiveData,
 * setDownloadItems rebuilds every metadata change into PodcastItem objects with playable sources.
 * It publishes the result through downloadItems, which callers follow with the observe and stop
 * methods. isDownloaded and deleteAll read that same shared list, so they reflect only metadata
 * seen since init.
 */
package com.bellavex.model.download

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.podcasts.DownloadedPodcastItem
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.PlayableService
import app.download.DownloadRequest
import permission.PermissionRationale

object PodcastDownloadRepo {

    /**
     * Replaced as a whole on every metadata change, so observers receive a complete list rather
     * than piecemeal edits.
     */
    var downloadItems: u<ArrayList<PodcastItem>> = u()
    val permissionRational = PermissionRationale("It won't download otherwise", "I'm sure", "Retry")
    var filterSortInfo: FilterSortInfo = FilterSortInfo()
    /**
     * Kept as a field so that init registers one fixed instance; nothing in this object removes
     * it, so the repo follows metadata changes from init onward.
     */
    private val metadataChanged  = Observer<Map<String, AIMDownloadMetaDataType>> { metadataMap ->
        setDownloadItems(metadataMap)
    }


    /**
     * Pending requests are cancelled first, then one removal is issued per known item, with each
     * request rebuilt from the item's title. The local list is cleared last because the loop still
     * needs it.
     */
    fun deleteAll() {
        DownloadManager.cancelAllRequests()
        downloadItems.getValue()?.forEach {
            DownloadManager.removeRequest(DownloadRequest("Downloading ${it.theTitle}", permissionRational, it))
        }

        downloadItems.getValue()?.clear()
    }


    /**
     * Registering before reading the current value means a snapshot that already exists is applied
     * at once instead of waiting for the next change.
     */
    fun init() {
        DownloadManager.metadataHelper.downloadedMetadata.observeForever(metadataChanged)
        DownloadManager.metadataHelper.downloadedMetadata.getValue()?.let {
            setDownloadItems(it)
        }

    }


    /**
     * Linear scan by id over the current list; returns false when the list has never been set.
     */
    fun isDownloaded(podcastItem: PodcastItem) : Boolean {
        downloadItems.getValue()?.forEach {
            if (podcastItem.id == it.id) {
                return true
            }
        }

        return false
    }

    fun observeDownloadedPodcastItems(observer: Observer<List<PodcastItem>>) {
        downloadItems.observeForever(observer)
    }


    fun stopObservingDownloadedPodcastItems(observer: Observer<List<PodcastItem>>) {
        downloadItems.removeObserver(observer)
    }


    /**
     * Only the map's values are used; keys are ignored. Extras values are cast to their expected
     * types, so an entry stored under a different type fails the cast. The finished list is
     * published with setValue, which must run on the main thread.
     */
    fun setDownloadItems(metadataMap: Map<String, AIMDownloadMetaDataType>) {
        val metadataList: MutableList<AIMDownloadMetaDataType> = metadataMap.values.toMutableList()
        val podcastItems = ArrayList<PodcastItem>()
        metadataList.forEach { metadata ->
            val extras = metadata.extras
            val podcastItem = DownloadedPodcastItem(metadata.downloadFileUrl)
            val service = PlayableService.OnDemandSource()
            podcastItem.addSource(service)
            // The thumbnail string is parsed only when present, otherwise the item gets a null
            // thumbnail.
            val thumbnailUri: Uri? = metadata.thumbnailUri?.let { Uri.parse(it) }
            podcastItem.apply {
                theTitle = metadata.title
                theDescription = metadata.description
                theImageUrl = extras?.get("image_url") as String?
                downloadThumbnailUri = thumbnailUri
                theDuration = extras?.get("duration") as Long?
            }
            // One mime type from extras is shared by the local file stream and both remote
            // streams.
            val mimeType = extras?.get("mimeType") as String?
            metadata.uriForContent?.let {
                val fileStream = PlayableService.OnDemandSource.FileStream()
                fileStream.uri = Uri.parse(it)
                fileStream.mimeType = mimeType
                service.fileSource = fileStream
            }
            // Remote high- and low-quality streams are attached only when their URL keys exist in
            // extras.
            metadata.extras?.get("hq_stream_url")?.let {
                val hqStream = PlayableService.OnDemandSource.OnDemandMediaStream()
                hqStream.url = it as String
                hqStream.mimeType = mimeType
                service.hqStream = hqStream
            }

            metadata.extras?.get("lq_stream_url")?.let {
                val lqStream = PlayableService.OnDemandSource.OnDemandMediaStream()
                lqStream.url = it as String
                lqStream.mimeType = mimeType
                service.lqStream = lqStream
            }

            // Fallback when no audio URL is set yet. The audio_url extra applied below still wins:
            // without that extra, the download file URL stays.
            if (podcastItem.audioUrl == null) {
                podcastItem.apply {
                    audioUrl = getDownloadFileUrl()
                }
            }

            // Extras fill the identifying fields last; a missing key leaves the field null, except
            // audioUrl, which keeps its fallback.
            podcastItem.apply {
                id = extras?.get("id") as Int?
                audioUrl = extras?.get("audio_url") as String? ?: audioUrl
                publishedAt = extras?.get("published_at") as String?
                seriesId = extras?.get("series_id") as Int?
                shareUrl = extras?.get("share_url") as String?
                showId = extras?.get("show_id") as Int?
                summary = extras?.get("summary") as String?
                type =  extras?.get("type") as String?
            }

            podcastItems.add(podcastItem)
        }

        downloadItems.setValue(podcastItems)
    }
}
