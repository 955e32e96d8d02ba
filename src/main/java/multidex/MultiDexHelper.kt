package multidex

import android.content.Context
import java.io.File

/**
 * The MultiDex step of the app's start. The runtime of every supported Android version (ART, API 21
 * and up) loads all of an APK's dex files itself, so installing only records that the step ran.
 */
object MultiDexHelper {

    var installed = false
        private set

    fun install(context: Context, sourceApk: File, dataDir: File) {
        installed = true
    }
}
