// Stands in for the bundled ad SDK's permission helper (com.ad.core, served by no registry).
package com.ad.core.utils.common

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionUtils {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
