package com.renvolia.framework.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/** The app's own package details; empty or 0 values when the package can't be read. */
object PackageUtils {

    fun getPackageInfo(context: Context): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getVersionName(context: Context): String = getPackageInfo(context)?.versionName ?: ""

    fun getVersionCode(context: Context): Long {
        val info = getPackageInfo(context) ?: return 0L
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    /** The version as shown to people, e.g. "8.3.0 (830)". */
    fun getVersionNumber(context: Context): String = "${getVersionName(context)} (${getVersionCode(context)})"
}
