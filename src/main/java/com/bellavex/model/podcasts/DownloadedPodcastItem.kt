/*
 * A podcast item that returns a fixed download URL instead of its source's.
 */
package com.bellavex.model.podcasts

class DownloadedPodcastItem(
    private val downloadFileUrl: String
) : PodcastItem() {
    override fun getDownloadFileUrl(): String {
        return downloadFileUrl
    }
}
