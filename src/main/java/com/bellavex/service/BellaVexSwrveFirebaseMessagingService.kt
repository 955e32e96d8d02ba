/*
 * Receives Firebase pushes through the Swrve SDK's service and hands messages straight to it. On a
 * new token, the superclass handles it first, then the token is reported with the device info.
 */
package com.bellavex.service

import logging.DebugManager as SdkUtils
import com.bellavex.model.user.ReportingManager
import com.google.firebase.messaging.RemoteMessage
import com.swrve.sdk.SwrveFirebaseMessagingService

class BellaVexSwrveFirebaseMessagingService : SwrveFirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // Let Swrve handle the new token
        super.onNewToken(token)

        SdkUtils.logFine(this, "onNewToken()")
        SdkUtils.logFine(this, "token: $token")

        ReportingManager.reportDeviceInfo(token)
    }
}
