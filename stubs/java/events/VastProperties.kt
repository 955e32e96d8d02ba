// Stands in for the open-measurement library's VAST properties, bundled in the ad SDK (served by
// no registry).
package events

import com.obleno.obfuscated.media.VastPosition

data class VastProperties(
    val skippable: Boolean,
    val skipOffset: Float?,
    val autoPlay: Boolean,
    val position: VastPosition
)
