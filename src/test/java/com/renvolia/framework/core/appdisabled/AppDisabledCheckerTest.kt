package com.renvolia.framework.core.appdisabled

import android.content.Context
import android.os.Build
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import ie.communicorp.bellavex.AppTestRunner
import ie.communicorp.bellavex.R
import io.FeedRequest
import io.HttpFeedLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfig
import sn.ConfigFeed
import java.lang.ref.WeakReference

@RunWith(AppTestRunner::class)
class AppDisabledCheckerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val ref = WeakReference<Context?>(context)

    private fun app(vararg values: Pair<String, String>, blacklist: List<String> = emptyList()) =
        RemoteConfig(mapOf("app" to mapOf(*values)), blacklist)

    @Test
    fun theBundledFallbackConfigLeavesTheAppEnabled() {
        io.ContextHolder.contextRef = WeakReference(context)
        val loader = HttpFeedLoader(FeedRequest("ConfigFeed", "http://localhost:8080/config", R.raw.bellavex_config_8_3_0))
        val feed = ConfigFeed(FeedConfig(loader))
        val result = feed.onParseData(ProviderResult(success = true, inputStream = loader.openInputStream()), FeedResult())!!
        assertEquals("false", result.data!!.getValue("app", "disabled"))
        assertNull(AppDisabledChecker(result.data!!, ref).disabledReason)
    }

    @Test
    fun disabledFlagAndLimitsGiveTheirMessages() {
        assertEquals(context.getString(R.string.app_disabled_dialog_error_text),
            AppDisabledChecker(app("disabled" to "TRUE"), ref).disabledReason?.message)
        assertEquals(context.getString(R.string.app_disabled_for_device_dialog_error_text),
            AppDisabledChecker(app("minAndroidAPI" to "999"), ref).disabledReason?.message)
        assertEquals(context.getString(R.string.app_disabled_for_app_version_dialog_error_text),
            AppDisabledChecker(app("minAppVersionCode" to "999999999"), ref).disabledReason?.message)
    }

    @Test
    fun laterChecksOverwriteEarlierOnesAndBadNumbersAreSkipped() {
        // The device blacklist beats the app version, which beats "disabled for all"
        val reason = AppDisabledChecker(
            app("disabled" to "true", "minAppVersionCode" to "999999999", blacklist = listOf(Build.MODEL)), ref
        ).disabledReason
        assertEquals(context.getString(R.string.app_disabled_for_device_dialog_error_text), reason?.message)

        assertNull(AppDisabledChecker(app("disabled" to "yes", "minAndroidAPI" to "abc"), ref).disabledReason)
    }
}
