package com.renvolia.framework.core

import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.renvolia.framework.utils.connectivity.ConnectivityDialog

/** Restarts Core's init once the connectivity dialog reports the device online again. */
class CoreConnectionListener(
    private val config: CoreConfig,
    private val startupCallback: AIMFrameworkStartupCallback
) : ConnectivityDialog.Callback {
    override fun onConnected() {
        Core.init(config, startupCallback)
    }
}
