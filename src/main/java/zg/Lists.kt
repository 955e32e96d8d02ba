package zg

import android.content.Context
import android.content.pm.ApplicationInfo
import java.util.concurrent.TimeUnit

object Lists {
    /** "debug" for a debuggable build of the app, "release" otherwise. */
    fun buildType(context: Context): String =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"

    /**
     * How long a podcast listening session stays open after it starts, in milliseconds; a later
     * play of the same URL starts a new session.
     */
    var sessionTimeout: Long = TimeUnit.MINUTES.toMillis(30)
}
