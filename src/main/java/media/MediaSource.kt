package media

import com.renvolia.framework.player.PlayableService

/**
 * A source made of streams: a high quality one, a low quality one and, once downloaded, a local
 * file.
 */
interface MediaSource : MediaSource2 {

    fun getStreams(): ArrayList<AdPlaybackInfo>

    fun getHqStream(): AdPlaybackInfo?

    fun getLqStream(): AdPlaybackInfo?

    /** The downloaded file of this source, once set. */
    fun setFileSource(fileItem: PlayableService.OnDemandSource.FileStream)

    /** The local item of this source (the downloaded file), or null. */
    fun release(): ExoMediaItem?
}
