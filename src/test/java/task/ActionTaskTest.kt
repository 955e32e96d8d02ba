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
        val handed = ArrayList<ValueProvider>()
        val optional = OptionalValueProvider(DeferredHandler { handed += it })
        val first = ValueProvider { "first" }

        ActionTask(7, optional, first).run()
        assertSame(first, optional.delegate)
        assertNull(optional.handler)
        // The handler waiting for the value gets it, once.
        assertEquals(listOf(first), handed)

        try {
            ActionTask(7, optional, ValueProvider { "second" }).run()
            fail("a second value was accepted")
        } catch (e: IllegalStateException) {
            assertEquals("provide() can be called only once.", e.message)
        }
        assertEquals("first", optional.get())
        assertEquals(listOf(first), handed)

        // With no handler waiting, the value is simply kept.
        val unawaited = OptionalValueProvider(null)
        ActionTask(7, unawaited, first).run()
        assertSame(first, unawaited.delegate)
    }
}
