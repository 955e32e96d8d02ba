package ads.player2

import media.AdPlaybackInfo
import java.io.Serializable

class ObleNoBearer(override val mediaUrl: String,
                     override val mimeType: String,
                      override val isLive: Boolean
                    ) : AdPlaybackInfo{

    /**
     * Each instance starts with its own empty map. toString prints it with the URL and MIME type
     * but leaves out isLive.
     */
    override val extras: HashMap<String, Serializable> = HashMap()

    override fun setBuffering(buffering: Boolean) {

    }

    override fun release() {}

    override fun toString(): String {
        return "ObleNoBearerIP(MediaUrl=$mediaUrl, MimeType=$mimeType, Extras=$extras)"
    }
}
