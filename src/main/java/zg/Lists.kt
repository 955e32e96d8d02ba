package zg

import android.content.Context
import android.content.pm.ApplicationInfo

object Lists {
    /** "debug" for a debuggable build of the app, "release" otherwise. */
    fun buildType(context: Context): String =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"
}
