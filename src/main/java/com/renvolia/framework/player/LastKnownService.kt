/*
 * Wraps a StreamService as a snapshot that can be persisted. Its metadata fields and the sources
 * map are read from the delegate once, at construction. The delegate itself is @Transient, so
 * Gson's default settings leave it out of the JSON. Playback always goes through the shared
 * Player.instance and only considers IP sources. When no IP source is available, hasFailed reports
 * true.
 */
package com.renvolia.framework.player

import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.base.player.PlayOptions
import com.renvolia.framework.base.player.SourceType
import media.MediaSource2
import media.StreamService
import org.json.JSONObject

/**
 * Used to persist the <strong>single</strong> most recently played item in SharedPreferences.
 */
class LastKnownService internal constructor(
        @Transient private val delegate: StreamService) : StreamService {

    private val id: String? = delegate.id
    private val imageUrl: String? = delegate.imageUrl
    private val title: String? = delegate.title
    private val description: String? = delegate.description
    private var duration: Long? = delegate.duration
    override var sources: HashMap<SourceType, MutableList<MediaSource2>> = delegate.sources
    private var additionalMetaData: JSONObject? = delegate.additionalMetaData
    override fun getId(): String? = id
    override fun getImageUrl(): String? = imageUrl
    override fun getTitle(): String? = title
    override fun getDescription(): String? = description
    override fun getDuration(): Long? = duration
    override fun getAdditionalMetaData(): JSONObject? = additionalMetaData
    override fun getPlayer(): Player2 = Player.instance

    // No image error resources in last known items
    override fun getImageErrorRes(): Int? = null
    override fun getImageErrorUrl(): String? = null

    /**
     * True when there is no IP list, or when getNextAvailableSource returns nothing from it. Other
     * source types are not checked.
     */
    override fun hasFailed(): Boolean = getSourceForService() == null

    /**
     * Here player resolves to getPlayer(), which is Player.instance.
     */
    override fun play(options: PlayOptions?) = play(player, options)

    override fun play(player: Player2, options: PlayOptions?) {
        // Clears the failed state of all IP sources before a source is chosen.
        setAllSourcesFailedSate(false)
        // If no source is returned, nothing plays and no error is raised here.
        getSourceForService()?.play2(this, player)
    }

    override fun getSourceForService(): MediaSource2? {
        val ip = sources[SourceType.IP]
        return if (ip != null) {
            getNextAvailableSource(ip)
        } else null
    }

    override fun setAllSourcesFailedSate(failed: Boolean) {
        val ip = sources[SourceType.IP]
        if (ip != null) {
            setAllSourcesFailedSate(ip, failed)
        }
    }
}
