package com.bellavex.model.series

import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The series feed refreshes every five minutes: once home has loaded it, the series list is not
 * loaded again a few seconds later (it was reloaded every 5 ms).
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class SeriesRefreshTest {

    @Test
    fun theSeriesListIsNotReloadedWithinSeconds() {
        HomeStart.open()
        HomeStart.until { SeriesRepo.getSeries() != null }
        val loaded = SeriesRepo.getSeries()

        Thread.sleep(2000)
        HomeStart.until { true }
        assertSame(loaded, SeriesRepo.getSeries())
    }
}
