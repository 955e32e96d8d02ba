package app.podcasts2

import com.bellavex.model.download.PodcastDownloadRepo
import com.renvolia.framework.base.download.AIMDownloadMetaDataType

/**
 * Rebuilds the downloaded list from the download manager's metadata entries as a list; the repo
 * ignores the keys, so each entry is keyed by its place in the list, which keeps the order.
 */
internal fun PodcastDownloadRepo.setDownloadItems(items: List<AIMDownloadMetaDataType>) =
    setDownloadItems(LinkedHashMap<String, AIMDownloadMetaDataType>().apply {
        items.forEachIndexed { index, item -> put(index.toString(), item) }
    })
