/*
 * Mutable holder for one session's source, sink and flags; lastUpdated starts at -1.
 */
package sync.state

import media.StreamService
import media.MediaSource2

class SessionState {

    var label: String? = null
    var source: StreamService? = null
    var sink: MediaSource2? = null
    var lastUpdated = -1L
    var timeoutMillis = 0L
    var enabled = true
    var pending = false
    var closed = false
}
