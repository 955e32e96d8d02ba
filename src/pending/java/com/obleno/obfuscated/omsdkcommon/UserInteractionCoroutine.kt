package com.obleno.obfuscated.omsdkcommon

import com.obleno.obfuscated.media.InteractionType
import app.cylalix.CylalixTracker

internal class UserInteractionCoroutine(
    private val tracker: CylalixTracker,
    private val interaction: InteractionType,
) {

    /**
     * Delegates directly, with no logging or session checks here.
     */
    fun execute() {
        tracker.adUserInteraction2(interaction)
    }
}
