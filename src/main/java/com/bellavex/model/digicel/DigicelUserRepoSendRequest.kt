package com.bellavex.model.digicel

import android.util.Pair
import com.bellavex.model.database.DatabaseManagerFactory
import logging.DebugManager as SdkUtils

/**
 * The reply step of DigicelUserRepo's login request: the user token (and its expiry) that the token
 * refresh hands back decides whether the user is reloaded from the API or the login fails.
 */
class DigicelUserRepoSendRequest {

    /**
     * A missing or empty token is reported to the listeners as failure.
     */
    fun handleTokenResult(token: Pair<String?, Long?>?) {
        if (token?.first.isNullOrEmpty()) {
            SdkUtils.logFine(this, "AFB:- User token is empty")
            DigicelUserRepo.handleGetUserResponse(null)
        } else {
            SdkUtils.logFine(this, "AFB:- User token is not empty updating user details")
            DatabaseManagerFactory.database.refreshUserFromAPI { DigicelUserRepo.handleGetUserResponse(it) }
        }
    }
}
