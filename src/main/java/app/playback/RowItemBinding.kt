package app.playback

import app.download.LifecycleBinder
import com.bellavex.model.BaseItem
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.playlist.PlaylistItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.Player2
import permission.PermissionRationale

/**
 * Binds a row's playback controller to its item the way PlaybackViewModel.loadItem does: a station
 * or stream to its stream's state, a podcast to its download service with the podcasts of items.
 * Other items bind nothing.
 */
internal fun BaseItemViewModel.bindRowPlayback(items: List<BaseItem>,
                                               player: Player2,
                                               downloadManager: LifecycleBinder<*>,
                                               permissionRational: PermissionRationale,
                                               downloadNotificationTextPrefix: String) {
    when (val row = item) {
        is StationItem -> playback.startPlayback(StreamRepo.getStationStream(row.getId()), null, player, tritonManager = TritonOnDemandManager)
        is StreamItem -> playback.startPlayback(row.id?.let { StreamRepo.getStream(it) }, null, player, tritonManager = TritonOnDemandManager)
        is PodcastItem -> playback.attachDownloadService(downloadNotificationTextPrefix, permissionRational, row,
            items.filterIsInstance<PodcastItem>(), player, downloadManager, TritonOnDemandManager)
        else -> {}
    }
}

/** The title a row shows for its item, null for a kind of item with none. */
internal fun BaseItem?.rowTitle(): String? = when (this) {
    is StationItem -> title
    is StreamItem -> theTitle
    is PodcastItem -> theTitle
    is SeriesItem -> title
    is PlaylistItem -> title
    is MoodItem -> title
    is ArticleItem -> title
    is EventItem -> title
    is ShowItem -> title
    is PublisherItem -> title
    is CategoryItem -> title
    else -> null
}

/** The line under the title: the date and length of an episode, a series' description. */
internal fun BaseItem?.rowSubtitle(): String? = when (this) {
    is PodcastItem -> "${getDate()} - ${getDurationText()}"
    is StreamItem -> theDescription
    is SeriesItem -> description
    else -> null
}

/** The artwork of the row's item. */
internal fun BaseItem?.rowImage(): String? = when (this) {
    is StationItem -> logos?.dial
    is StreamItem -> theImageUrl
    is PodcastItem -> theImageUrl
    is PlaylistItem -> imageUrl
    is MoodItem -> imageUrl
    is ArticleItem -> featuredImageUrl
    is EventItem -> media?.featuredImageThumbnailUrl
    is ShowItem -> logoUrl
    is PublisherItem -> imageUrl
    is CategoryItem -> imageUrl
    else -> null
}
