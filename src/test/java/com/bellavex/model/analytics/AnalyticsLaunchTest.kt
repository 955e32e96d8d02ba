package com.bellavex.model.analytics

import com.bellavex.BellaVexApplication
import com.swrve.sdk.l_2
import com.swrve.sdk.v0_2
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import androidx.activity.ComponentActivity

/**
 * Analytics: the providers the application registers at start get the app's events; when
 * the launch screen goes, its launch event (source "Launch", no link pending) reaches Swrve with
 * the values every event carries.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class AnalyticsLaunchTest {

    @Test
    fun theLaunchEventReachesTheProvidersWithItsSourceAndTheSharedValues() {
        AppStart.markOnboardingShown()
        val intro = AppStart.run(2, null)[0] as ComponentActivity
        val swrve = v0_2.a as l_2
        swrve.events.clear()

        // What the launch screen's destruction does to its view model.
        intro.viewModelStore.clear()

        val launch = swrve.events.single { it.key == "app_launch" }.value
        assertEquals("Launch", launch["#SOURCE#"])
        assertEquals("android", launch["#PLATFORM#"])
        assertEquals("ie.communicorp.bellavex", launch["#APP_PACKAGE_NAME#"])
    }
}
