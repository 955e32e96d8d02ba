package com.bellavex.model.androidauto

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.bellavex.service.BellaVexAndroidAutoService
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import media.StreamService

/** A subscription to the feed's results from now on (the minified openSubscription). */
internal fun <E> BroadcastChannel<E>.q(): ReceiveChannel<E> = openSubscription()

/** The stations' streams; the same list as [StationRepo.getStationStreams]. */
internal val StationRepo.stationStreams: List<StreamItem>
    get() = getStationStreams()

/** The series the user likes; the same list as [SeriesRepo.getLikedSeries]. */
internal val SeriesRepo.likedSeries: List<SeriesItem>
    get() = getLikedSeries()

/**
 * A media description from its eight parts, in the order of the support library's own
 * (package-private) constructor.
 */
internal fun MediaDescriptionCompat(
    mediaId: String?,
    title: CharSequence?,
    subtitle: CharSequence?,
    description: CharSequence?,
    iconBitmap: Bitmap?,
    iconUri: Uri?,
    extras: Bundle?,
    mediaUri: Uri?
): MediaDescriptionCompat = MediaDescriptionCompat.Builder()
    .setMediaId(mediaId)
    .setTitle(title)
    .setSubtitle(subtitle)
    .setDescription(description)
    .setIconBitmap(iconBitmap)
    .setIconUri(iconUri)
    .setExtras(extras)
    .setMediaUri(mediaUri)
    .build()

/** Hands station search results to the service, which takes them as a list of services. */
internal fun BellaVexAndroidAutoService.handleSearchResults(query: String, results: ArrayList<StreamItem>) {
    handleSearchResults(query, ArrayList<StreamService>(results))
}
