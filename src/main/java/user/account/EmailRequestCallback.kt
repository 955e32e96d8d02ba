package user.account

import java.util.function.Consumer
import logging.DebugManager

/**
 * Hears whether the user's "verification email requested" flag reached the API. Nothing waits on
 * it: a failed update is only logged, and the flag stays set on the local copy of the user.
 */
class EmailRequestCallback : Consumer<Boolean?> {
    override fun accept(success: Boolean?) {
        DebugManager.logDebug(this, "AFB:- email verification flag saved: ${success == true}")
    }
}
