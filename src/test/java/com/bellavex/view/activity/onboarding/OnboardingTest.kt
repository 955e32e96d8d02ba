package com.bellavex.view.activity.onboarding

import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.choosemarket.ChooseMarketActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.FirstStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The intro carousel: a first launch shows its pages (picture and text); Get started signs
 * the guest in and opens the market choice, which lists the markets.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class OnboardingTest {

    @Test
    fun thePagesShowAndGetStartedOpensTheMarketChoice() {
        val onboarding = FirstStart.onboarding()
        assertEquals("Live radio", onboarding.findViewById<TextView>(R.id.onboardingTitle).text.toString())

        val market = FirstStart.tap(onboarding, R.id.btnGetStarted, ChooseMarketActivity::class.java)
        assertEquals(3, market.binding.marketListRecycler.childCount)
    }
}
