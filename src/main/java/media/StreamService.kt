package media

import com.renvolia.framework.base.player.PlayOptions
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.base.player.SourceType

/**
 * A playable service (a station or an episode) with its sources grouped by SourceType.
 */
interface StreamService : StreamServiceInfo {

    val sources: HashMap<SourceType, MutableList<MediaSource2>>

    fun setAllSourcesFailedSate(flag: Boolean)

    fun setAllSourcesFailedSate(sources: List<MediaSource2>, flag: Boolean) {
        sources.forEach { it.setSeekableFlag(flag) }
    }

    /** The first source of the list that has not failed, or null. */
    fun getNextAvailableSource(sources: List<MediaSource2>): MediaSource2? {
        return sources.firstOrNull { !it.hasFailed() }
    }

    fun getSourceForService(): MediaSource2?

    fun hasFailed(): Boolean

    fun play(player: Player2, info: PlayOptions?)

    fun play(info: PlayOptions?)
}
