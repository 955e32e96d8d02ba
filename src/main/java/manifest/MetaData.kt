package manifest

import android.content.Context
import android.content.pm.PackageManager

/** The value of the application's <meta-data> [key] in the manifest (Int, Boolean, String...), null if absent. */
fun getMetaData(context: Context, key: String): Any? =
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.get(key)
