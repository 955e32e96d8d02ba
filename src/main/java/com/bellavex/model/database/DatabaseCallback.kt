/*
 * Routes one asynchronous result to a target chosen by kind: 0 gives a user to a listener through
 * DatabaseManager.deliverUser, 1 sets a player's liked state, and any other kind has a guest
 * sign-up handler fetch a user token. The target must be the type its kind expects, or the cast
 * throws.
 */
package com.bellavex.model.database

import app.account.UserEventListener
import java.util.function.Consumer
import logging.DebugManager as SdkUtils
import app.signup.GuestSignUpHandler
import com.bellavex.model.api.Api
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.TaskCallback
import ui.player.PlayerViewModel

class DatabaseCallback(private val target: Any,private val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> DatabaseManager.deliverUser(target as UserEventListener?, arg as ShuffleUser?)
            1 -> (arg as Boolean?)?.also { locked ->
                (target as PlayerViewModel).run {
                    SdkUtils.logDebug(this, "response: $locked")
                    isLiked.setValue(locked)
                }
            }
            else -> (arg as Boolean?).also { success ->
                (target as GuestSignUpHandler).run {
                    SdkUtils.logFine(this, "Anonymous user registered with API, success == "+(success?:false))
                    SdkUtils.logFine(this, "AFB:- Anonymous user registered, get user token from API and handle guest sign up competition...")
                    Api.getUserToken(user.uid, TaskCallback(1, this, success))
                }
            }
        }

    }
}
