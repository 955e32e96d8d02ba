package advertisingid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the device's advertising id from Google Play services. It blocks, so it must not run on
 * the main thread; it throws when Play services are missing or unreachable.
 */
object AdvertisingIdReader {

    /** The advertising id and whether the user has limited ad tracking. */
    class Info(val id: String?, val limitTracking: Boolean)

    fun read(context: Context): Info {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return Info(info.id, info.isLimitAdTrackingEnabled)
    }
}
