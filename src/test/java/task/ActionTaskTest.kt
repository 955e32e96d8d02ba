package task

import deferred.DeferredHandler
import ie.communicorp.bellavex.AppTestRunner
import inject.OptionalValueProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import provider.ValueProvider

@RunWith(AppTestRunner::class)
class ActionTaskTest {

    @Test
    fun aValueCanBeProvidedOnlyOnce() {
        val optional = OptionalValueProvider(DeferredHandler { })
        val first = ValueProvider { "first" }

        ActionTask(7, optional, first).run()
        assertSame(first, optional.delegate)
        assertNull(optional.handler)

        try {
            ActionTask(7, optional, ValueProvider { "second" }).run()
            fail("a second value was accepted")
        } catch (e: IllegalStateException) {
            assertEquals("provide() can be called only once.", e.message)
        }
        assertEquals("first", optional.get())
    }
}
