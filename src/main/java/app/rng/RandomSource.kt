/*
 * Chooses the default Random by platform. An Android SDK level below 34, read once by reflection,
 * gives ThreadLocalRandomWrapper. Any other level, or none, gives ThreadLocalRandomSource.
 */
package app.rng

import app.random.ThreadLocalRandomSource
import platform.PlatformSupport
import random.ThreadLocalRandomWrapper
import kotlin.random.Random

open class RandomSource : PlatformSupport() {
    override fun defaultRandom(): Random {
        val sdkInt = BuildVersion.sdkInt
        return if (sdkInt != null && sdkInt < 34) ThreadLocalRandomWrapper() else ThreadLocalRandomSource()
    }

    object BuildVersion {
        /**
         * Stays null when the field is missing or unreadable, is not an Int, or is zero or less.
         */
        val sdkInt: Int? = run {
            val field = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            } catch (e: Throwable) {
                null
            }

            val value = try {
                field?.get(null)
            } catch (e: Throwable) {
                null
            }

            val versionInt = value as? Int

            if (versionInt != null && versionInt > 0) versionInt else null
        }
    }
}
