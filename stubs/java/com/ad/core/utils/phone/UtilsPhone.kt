// Stands in for the bundled ad SDK's device helpers (com.ad.core, served by no registry).
package com.ad.core.utils.phone

import android.content.pm.ApplicationInfo
import com.ad.core.AdSDK

object UtilsPhone {
    @JvmStatic
    fun isDebuggable(): Boolean =
        (AdSDK.applicationContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
