/*
 * Coordinates one-time startup of the framework: init records the exit handler, registers for
 * app-close events, sets up hosts and then collects a remote config feed on the main thread. Each
 * feed event goes through handleConfigFeedResult, which decides whether the app is initialised or
 * disabled and then runs checkForUpdates before reporting a status. The _initialising,
 * _initialised and _checkingUpdates flags are shared state that block re-entry. contextWR must be
 * assigned, as CoreInitializer does, before init runs, because reading an unassigned lateinit
 * property throws.
 */
package com.renvolia.framework.core

import applifecycle.AppCloseBehaviour
import an.CoreLifecycle
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.car.app.utils.a_2
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.renvolia.framework.core.appdisabled.AppDisabledChecker
import com.renvolia.framework.utils.connectivity.ConnectivityDialog
import com.renvolia.framework.utils.connectivity.isOnline
import com.renvolia.framework.utils.dynamichost.DynamicHostManager
import logging.DebugManager as SdkUtils
import feedcore.FeedResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.LogRegistry as SettingsHolder
import dialog.ExitDialogFragment
import sn.ConfigFeed
import remoteconfig.RemoteConfig
import zg.Lists

object Core: CoreLifecycle<CoreConfig>, AppCloseBehaviour {
    // Public
    fun getFeedConfig(): RemoteConfig? { return feed?.config }
    override fun isInitialised() = _initialised

    override fun init(config: CoreConfig, startupCallback: AIMFrameworkStartupCallback) {
        // Only the first feed result reports to the startup callback
        var callback: AIMFrameworkStartupCallback? = startupCallback

        // A second call while the first is still running returns without ever calling its startup
        // callback.
        if (_initialising) return

        _initialising = true

        // Set the settings
        SettingsHolder.logger = config.settings

        SdkUtils.logFine(this@Core, "Initialising core...")

        // Is connection required?
        if (config.connectionRequired) {
            // Is there a connection?
            val context = contextWR.get()
            // If the context is gone, the device is online, or no usable AppCompatActivity is
            // current, startup carries on without the dialog.
            if (context != null && !isOnline(context)) {
                SdkUtils.logFine(this@Core, "Device is not connected and connection is required, showing connection dialog")
                val coreConnectionListener = CoreConnectionListener(config, startupCallback)
                (config.lifecycleManager.currentActivity as? AppCompatActivity)?.let { activity ->
                    if (!activity.supportFragmentManager.isStateSaved) {
                        val connectivityDialog = ConnectivityDialog(coreConnectionListener)
                        connectivityDialog.show(activity.supportFragmentManager, "ConnectivityDialog")
                        // Cleared so that a later call to init is not rejected by the re-entry
                        // guard above.
                        _initialising = false
                        return
                    }
                }
            }
        }

        // Are we already initialised
        if (_initialised) {
            SdkUtils.logFine(this@Core, "Initialisation canceled, already initialised")
            startupCallback.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.ALREADY_INITIALISED)
            return
        }

        // Keep the exit handler
        exitHandler = config.exitHandler

        // Register to monitor when the app is closed
        SdkUtils.logFine(this@Core, "Start monitoring for app closures...")
        // Core itself is registered as the close behaviour and forwards back-press and
        // task-removal exits to exitHandler.
        config.lifecycleManager.setCloseBehaviour(this)

        // Initialise Hosts
        contextWR.get()?.let {
            DynamicHostManager.initHosts(it)
        }

        // Initialise Feed
        feed = ConfigFeed(config.feedSource)

        // Load the config
        CoroutineScope(Dispatchers.Main).launch {
            SdkUtils.logFine(this, "Loading config feed...")
            // The channel is consumed inside the launched scope, so every event is handled on the
            // main thread until the channel closes.
            feed?.startFeedAsync(this)
                ?.consumeEach { event ->
                    handleConfigFeedResult(event, callback, config)
                    // After the first event, whatever its outcome, later events report nothing;
                    // e.g. a failed first event reports STATUS_UNEXPECTED_ERROR and a successful
                    // second one then initialises silently.
                    callback = null
                }
        }
    }

    override fun handleExitFromBackPress(activity: Activity): Boolean {
        return exitHandler.handleExitFromBackPress(activity)
    }

    override fun handleExitFromTaskRemove() {
        exitHandler.handleExitFromTaskRemove()
    }

    // Private
    private fun handleConfigFeedResult(event: FeedResult<RemoteConfig>, startupCallback: AIMFrameworkStartupCallback?, config: CoreConfig) {
        val success = event.success
        val remoteConfig = event.data
        // Only a result flagged success with non-null data counts; a null success flag is treated
        // as failure.
        if (success == true && remoteConfig != null) {
            // Once initialised, further successful events are ignored.
            if (!_initialised) {
                SdkUtils.logFine(this@Core, "Config feed loaded")
                // Has the app been disabled
                AppDisabledChecker(remoteConfig, contextWR).disabledReason?.let {
                    SdkUtils.logFine(this@Core, "App has been disabled")

                    // The app counts as initialised even when disabled, and in this branch the
                    // startup callback receives no status.
                    _initialised = true
                    _initialising = false

                    // Display the disabled message
                    (config.lifecycleManager.currentActivity as? AppCompatActivity)?.let { activity ->
                        val exitDialog = ExitDialogFragment(it.message)
                        exitDialog.show(activity.supportFragmentManager, "AppDisabledDialog")
                    }

                    checkForUpdates(config) { }
                } ?: run {
                    _initialised = true
                    _initialising = false
                    checkForUpdates(config) {
                        // Callback for the initialisation
                        startupCallback?.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.STATUS_INITIALISED)
                    }
                }
            }
        } else {
            // _initialised stays false, so a later successful feed event can still complete
            // initialisation.
            _initialising = false
            checkForUpdates(config) {
                startupCallback?.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.STATUS_UNEXPECTED_ERROR)
            }
        }
    }

    private fun checkForUpdates(config: CoreConfig, callback: () -> Unit) {
        // A call made while a check is running returns without running its callback, so that
        // caller's status is dropped.
        if (_checkingUpdates) return

        _checkingUpdates = true

        contextWR.get()?.let { context ->

            SdkUtils.logFine(context, "BuildType : ${Lists.buildType(context)}")

            if (config.updateSources.isEmpty()) {
                callback()
                _checkingUpdates = false
            } else {
                // Finish once every update source has reported back
                var updatesChecked = 0
                config.updateSources.forEach { updateSource ->
                    updateSource.checkForUpdates {
                        // Reports are counted across sources: with three sources the callback runs
                        // when the third report brings the count to 3.
                        if (++updatesChecked >= config.updateSources.size) {
                            callback()
                            _checkingUpdates = false
                        }
                    }
                }
            }
        } ?: run {
            // Without a context no sources are checked and the callback runs at once.
            callback()
            _checkingUpdates = false
        }
    }

    // Vars
    lateinit var contextWR: WeakReference<Context?>
    private var feed: ConfigFeed? = null
    /**
     * Holds this default handler until init replaces it with the one from the config.
     */
    private var exitHandler: AppCloseBehaviour = a_2()
    private var _initialised: Boolean = false
    private var _initialising: Boolean = false
    private var _checkingUpdates: Boolean = false
}
