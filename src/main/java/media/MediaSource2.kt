package media

import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.base.player.SourceType

/**
 * One source of a service: it knows its type, whether it failed, and plays itself on a player.
 */
interface MediaSource2 {

    val id: String

    fun getSourceType(): SourceType

    fun isExclusive(): Boolean

    fun setExclusive(exclusive: Boolean)

    /** Whether the source is pinned (can be paused and resumed rather than restarted). */
    fun getSourceMimeType(): Boolean

    fun setPinned(pinned: Boolean)

    fun hasFailed(): Boolean

    /** Sets the failed flag of the source. */
    fun setSeekableFlag(seekable: Boolean)

    fun play2(service: StreamService, player: Player2)

    fun isOnDemand(): Boolean = getSourceType() == SourceType.IP_OD

    fun setLocalFirst(localFirst: Boolean) {}

    fun setLocalFallback(localFallback: Boolean) {}
}
