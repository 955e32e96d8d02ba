/*
 * Passes the stored interaction straight to the tracker's adUserInteraction, where all handling
 * happens.
 */
package com.obleno.obfuscated.omsdkcommon

import com.obleno.obfuscated.g1.a_2 as InteractionType
import app.cylalix.CylalixTracker

internal class UserInteractionCoroutine(
    private val tracker: CylalixTracker,
    private val interaction: InteractionType,
) {

    fun execute() {
        tracker.adUserInteraction(interaction)
    }
}
