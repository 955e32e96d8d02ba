/*
 * Resolves the device advertising ID and its limit-ad-tracking flag by trying Google Play
 * Services, then the secure settings keys, then a per-process random UUID. The lookup runs on the
 * IO dispatcher. It then stores the result in three private cache fields and calls the callback on
 * the main dispatcher. getCachedAdvertising reads that cache, and getAdvertisingIdSync queries
 * only Play Services without touching it.
 */
package com.ad.core

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import android.provider.Settings
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdvertisementSettings {

    // 缓存的广告 ID
    private var cachedAdvertisingID: String = ""

    // 是否限制广告追踪
    private var cachedIsLimitAdTrackingEnabled: Boolean = false

    // 缓存的广告ID类型
    private var cachedIfaType: IfaType = IfaType.UNKNOWN

    /**
     * 设备广告ID获取方式
     */
    enum class IfaType(val rawValue: String) {
        UNKNOWN("unknown"),
        RANDOM("random"),               // random ifa
        GOOGLE_PLAY_SERVICES("androidGMS"), // google play service
        AMAZON_DEVICE("fireOS"),        // amazon device
        HUAWEI("harmonyOS") ;           // huawei harmony OS
    }

    data class Advertising(
        val id: String,
        val isLimitedAdTracking: Boolean,
        val ifaType: IfaType
    ) {
        override fun toString(): String =
            "Advertising(id=$id, isLimitedAdTracking=$isLimitedAdTracking, ifaType=$ifaType)"
    }

    /**
     * Created once on first use, so every RANDOM result within one process reports the same UUID.
     */
    private val localAdvertisingID: String by lazy { UUID.randomUUID().toString() }

    /**
     * The ID passed on is never null here, because the underlying lookup always supplies a String.
     */
    fun getAdvertisingSettings(completionBlock: (id: String?, isLimitedAdTracking: Boolean) -> Unit) {
        getAdvertisingSettingsWithIfaType { advertisingID, isLimitedAdTracking, _ ->
            completionBlock(advertisingID, isLimitedAdTracking)
        }
    }

    /**
     * Returns null when no application context is set, when Play Services throws, or when it
     * reports no ID.
     */
    suspend fun getAdvertisingIdSync() : String? {
        AdSDK.applicationContext?.let { context ->
            return withContext(Dispatchers.IO) {
                try {
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    return@withContext advertisingIdInfo.id
                } catch (e: Exception) {
                    null
                }
            }
        }
        return null;
    }

    fun getAdvertisingSettingsWithIfaType(completionBlock: (id: String, isLimitedAdTracking: Boolean, ifaType: IfaType) -> Unit) {
        // Each call starts a new coroutine that is not tied to any caller lifecycle, and its
        // callback fires once.
        CoroutineScope(Dispatchers.IO).launch {
            var adId: String = ""
            var isLimitedAdTrackingEnabled: Boolean = false
            var ifaType: IfaType = IfaType.UNKNOWN

            // Without an application context every step is skipped, and the callback receives an
            // empty ID, false and UNKNOWN.
            AdSDK.applicationContext?.let { context ->
                // 1) 尝试 Google Play Services
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    // A missing flag is treated as limited.
                    isLimitedAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled ?: true
                    adId = adInfo.id ?: ""
                    ifaType = IfaType.GOOGLE_PLAY_SERVICES
                } catch (e: Exception) {
                    // ignore, try fallback
                }

                // 2) Amazon Fire OS 或其他 Android fallback
                try {
                    // Runs only if Play Services threw; a Play Services answer with a null ID
                    // skips this step and falls to the random step.
                    if (ifaType != IfaType.GOOGLE_PLAY_SERVICES) {

                        // getInt throws SettingNotFoundException when the key is absent, which
                        // leaves the ID empty and hands off to step 3.
                        val enabled = Settings.Secure.getInt(
                            context.contentResolver, "limit_ad_tracking")

                        isLimitedAdTrackingEnabled = enabled != 0

                        adId = Settings.Secure.getString(
                            context.contentResolver, "advertising_id") ?: ""
                        ifaType = IfaType.AMAZON_DEVICE
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    // fallback failed, try random
                }

                // 3) 生成随机 ID
                if (adId.isEmpty()) {
                    // Also covers providers that answered with an empty ID, so the type becomes
                    // RANDOM in those cases too.
                    adId = localAdvertisingID
                    ifaType = IfaType.RANDOM
                }
            }

            // 切换回主线程回调
            withContext(Dispatchers.Main) {
                // The cache is written before the callback runs, so reading getCachedAdvertising
                // inside the callback already sees the new values.
                cachedAdvertisingID = adId
                cachedIsLimitAdTrackingEnabled = isLimitedAdTrackingEnabled
                cachedIfaType = ifaType
                completionBlock(adId, isLimitedAdTrackingEnabled, ifaType)
            }
        }
    }

    /**
     * Until the first lookup finishes, this returns an empty ID, false and UNKNOWN.
     */
    fun getCachedAdvertising(): Advertising =
        Advertising(cachedAdvertisingID, cachedIsLimitAdTrackingEnabled, cachedIfaType)

    fun start(completionBlock: (adId: String, isLimitAdEnabled: Boolean, ifaType: IfaType) -> Unit) {
        getAdvertisingSettingsWithIfaType { adId, isLimitAdEnabled, ifaType ->

            cachedAdvertisingID = adId
            cachedIsLimitAdTrackingEnabled = isLimitAdEnabled
            cachedIfaType = ifaType

            completionBlock(adId, isLimitAdEnabled, ifaType)
        }
    }
}
