/*
 * Holds one play request's bearer, source, service and start position as a value, so two requests
 * with the same four fields compare equal and hash alike.
 */
package ads.player2

import media.AdPlaybackInfo
import media.MediaSource2
import media.StreamService

class PendingPlayRequest(val bearer: AdPlaybackInfo?, val source: MediaSource2, val service: StreamService, val startPosition: Long) {
    /**
     * Fields are compared with their own equals, returning false at the first mismatch; a null
     * bearer equals only another null bearer.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingPlayRequest) return false

        if (bearer != other.bearer) return false
        if (source != other.source) return false
        if (service != other.service) return false
        if (startPosition != other.startPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing bearer hashes as 0
        var result = bearer.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + startPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PendingPlayRequest(bearer=$bearer, source=$source, service=$service, startPosition=$startPosition)"
    }
}
