package androidauto.player

import android.support.v4.media.session.MediaSessionCompat

/**
 * The queue shown in Android Auto and its title (e.g. "__RADIO__", "__PODCASTS__|id").
 */
class QueueState(
    val queue: List<MediaSessionCompat.QueueItem>?,
    val title: String
)
