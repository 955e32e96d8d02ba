/*
 * Describes one ad media item for the player by its URL, MIME type and a mutable extras map, with
 * seekability taken from whether the stream is live.
 */
package ads.player2

import media.AdPlaybackInfo
import java.io.Serializable

class ObleNoBearer(val mediaUrl: String,
                     private val mimeType: String,
                      val isLive: Boolean
                    ) : AdPlaybackInfo{

    private val extras: HashMap<String, Serializable> = HashMap()

    fun setBuffering(buffering: Boolean) {

    }

    override fun release() {}

    override fun getUrl(): String = mediaUrl

    override fun getMimeType(): String = mimeType

    override fun getExtras(): HashMap<String, Serializable> = extras

    override fun setSeekableFlag(seekable: Boolean) {}

    /**
     * Seekability comes from isLive alone, so a live item always answers false.
     */
    override fun isSeekable(): Boolean = !isLive

    override fun toString(): String {
        return "ObleNoBearerIP(MediaUrl=$mediaUrl, MimeType=$mimeType, Extras=$extras)"
    }
}
