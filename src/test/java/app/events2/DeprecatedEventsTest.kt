package app.events2

import com.facebook.appevents.AppEvent
import ie.communicorp.bellavex.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class DeprecatedEventsTest {

    private fun event(name: String) = AppEvent("ctx", name, null, null, false, false, null)

    @After
    fun reset() {
        DeprecatedEvents.filterEnabled = false
        DeprecatedEvents.deprecatedEventNames.clear()
    }

    @Test
    fun nothingIsRemovedUntilTheFilterIsEnabled() {
        DeprecatedEvents.deprecatedEventNames.add("old_event")
        val events = arrayListOf(event("old_event"), event("new_event"))

        DeprecatedEvents.removeDeprecatedEvents(events)
        assertEquals(2, events.size)

        DeprecatedEvents.filterEnabled = true
        DeprecatedEvents.removeDeprecatedEvents(events)
        assertEquals(listOf("new_event"), events.map { it.name })
    }
}
