// Stands in for the bundled ad SDK's remote configuration ("ZC") manager (com.obleno, served by no
// registry): no configuration is fetched, so the defaults stay in force.
package com.obleno.core.zc

import com.obleno.core.zc.model.ZCConfig

enum class ZCEventType { CONFIG_LOADED, CONFIG_UPDATED }

interface ZCManagerListener {
    fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType)
}

object ZCManager {
    @JvmStatic
    var zcConfig: ZCConfig = ZCConfig()

    private var installationId: String? = null

    @JvmStatic
    fun getInstallationId(): String? = installationId
}
