// Stands in for the open-measurement library's session configuration, bundled in the ad SDK
// (served by no registry).
package adsession

import com.obleno.obfuscated.f1.f_2
import com.obleno.obfuscated.f1.i
import com.obleno.obfuscated.f1.j_2

class AdSessionConfiguration(
    val creativeType: f_2,
    val impressionType: i,
    /** Who sends the impression. */
    val ownerType: j_2,
    val mediaEventsOwner: j_2
)
