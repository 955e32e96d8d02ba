/*
 * Bundles the settings Core reads during init; only the feed source and close behaviour come from
 * the caller, and every other value is fixed.
 */
package com.renvolia.framework.core

import applifecycle.AppCloseBehaviour
import applifecycle.ActivityProvider
import com.bellavex.model.closebehaviour.CloseBehaviour
import com.renvolia.framework.lifecycle.AppLifecycleManager
import logging.Logger as AppSettings
import feedcore.FeedConfig
import logging.AppLogger
import ym.UpdateSource

class CoreConfig(
    val feedSource: FeedConfig,
    closeBehaviour: CloseBehaviour
) {
    val settings: AppSettings = AppLogger
    val exitHandler: AppCloseBehaviour = closeBehaviour
    val connectionRequired = false
    val lifecycleManager: ActivityProvider = AppLifecycleManager
    /**
     * Empty, so Core's update check finishes immediately.
     */
    val updateSources = arrayOf<UpdateSource>()
}
