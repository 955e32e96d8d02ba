package app.rng

import app.random.ThreadLocalRandomSource
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RandomSourceTest {

    @Test
    fun fromApi34TheThreadLocalSourceIsChosen() {
        assertEquals(35, RandomSource.BuildVersion.sdkInt)
        assertTrue(RandomSource().defaultRandom() is ThreadLocalRandomSource)
    }

    @Test
    fun rangesKeepOriginInclusiveAndBoundExclusive() {
        val random = ThreadLocalRandomSource()
        repeat(200) {
            val value = random.nextInt(3, 5)
            assertTrue(value == 3 || value == 4)
            assertTrue(random.nextLong(7L) in 0L until 7L)
        }
    }
}
