/*
 * Decides at construction, from remote config, whether the app should be blocked on this device
 * and stores the result in disabledReason. The checks run in a fixed order: global flag, minimum
 * Android API, minimum app version code, then device model list. Each matching check overwrites
 * the previous reason, so the last match wins. Messages come from string resources through the
 * weak context reference and become empty if that context has been cleared.
 */
package com.renvolia.framework.core.appdisabled

import android.content.Context
import android.os.Build
import remoteconfig.RemoteConfig as AppConfig
import logging.DebugManager as SdkUtils
import remoteconfig.RemoteConfig
import ie.communicorp.bellavex.R
import com.renvolia.framework.utils.PackageUtils
import java.lang.ref.WeakReference

class AppDisabledChecker(remoteConfig: AppConfig, reference: WeakReference<Context?>) {

    /**
     * Stays null when no check matches; otherwise it holds the last matching check's scope and
     * message.
     */
    var disabledReason: DisabledReason? = null

    val config: RemoteConfig = remoteConfig

    init {
        // Only the text "true", in any letter case, disables the app; a missing value or any other
        // text counts as false.
        var disabled = remoteConfig.getValue("app", "disabled")?.toBoolean() ?: false
        if (disabled) {
            // Disabled for all devices. That was easy.
            disabledReason = DisabledReason(
                scope = DisabledReason.Scope.ALL_DEVICES,
                message = reference.get()?.getString(R.string.app_disabled_dialog_error_text) ?: ""
            )
        }

        if (remoteConfig.hasValue("app", "minAndroidAPI")) {
            try {
                var minAndroidAPI: Int? = remoteConfig.getValue("app", "minAndroidAPI")?.toInt()
                if (minAndroidAPI != null) {
                    // A device on the minimum API itself passes; for example, minAndroidAPI 26 on
                    // a device with SDK_INT 24 disables the app, and on SDK_INT 26 it does not.
                    if (minAndroidAPI > Build.VERSION.SDK_INT) {
                        disabledReason = DisabledReason(
                            scope = DisabledReason.Scope.API_VERSION,
                            message = reference.get()?.getString(R.string.app_disabled_for_device_dialog_error_text) ?:""
                        )
                    }
                } else {
                    SdkUtils.logVerbose(this, "Minimum Android API is null")
                }
            } catch (e: NumberFormatException) {
                // A non-numeric value is logged and this check is skipped, so it cannot disable
                // the app.
                SdkUtils.logError(this, e, "Could not establish minimum Android API")
            }
        }

        if (remoteConfig.hasValue("app", "minAppVersionCode")) {
            try {
                var minAppVersionCode: Int? = remoteConfig.getValue("app", "minAppVersionCode")?.toInt()
                // longVersionCode exists only from API 28, so older devices widen the int
                // versionCode instead; both give null if the context or package info is
                // unavailable.
                var appVersionCode: Long? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    reference.get()?.let { PackageUtils.getPackageInfo(it)?.longVersionCode }
                } else {
                    reference.get()?.let { PackageUtils.getPackageInfo(it)?.versionCode?.toLong() }
                }

                // If either value is missing, the check is skipped and only logged rather than
                // treated as a failure.
                if (minAppVersionCode != null && appVersionCode != null) {
                    // The installed build must be at least the configured code; for example, a
                    // minimum of 120 against an installed 118 disables the app.
                    if (minAppVersionCode > appVersionCode) {
                        disabledReason = DisabledReason(
                            scope = DisabledReason.Scope.APP_VERSION_CODE,
                            message = reference.get()?.getString(R.string.app_disabled_for_app_version_dialog_error_text) ?: ""
                        )
                    }
                } else {
                    SdkUtils.logVerbose(this, "Minimum app version code is null or version code could not be determined")
                }
            } catch (e: NumberFormatException) {
                SdkUtils.logError(this, e, "Could not establish minimum app version code")
            }
        }

        if (remoteConfig.hasEntry("device_blacklist")) {
            var blacklist = remoteConfig.getDeviceBlacklist()
            // The device model must match a list entry exactly.
            if (blacklist.contains(Build.MODEL)) {
                disabledReason = DisabledReason(
                    scope = DisabledReason.Scope.DEVICE_MODEL,
                    message = reference.get()?.getString(R.string.app_disabled_for_device_dialog_error_text) ?: ""
                )
            }
        }
    }

}
