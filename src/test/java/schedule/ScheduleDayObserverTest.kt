package schedule

import callbacks.ValueHandler
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ScheduleDayObserverTest {

    @Test
    fun otherIndexHandsTheValueToTheHandler() {
        var got: Any? = null
        ScheduleDayObserver(ValueHandler { got = it }, 1).onChanged("day")
        assertEquals("day", got)
    }

    @Test
    fun dayFragmentWithoutListIsLeftAlone() {
        // A null list never reaches the (absent) adapter.
        ScheduleDayObserver(ScheduleDayFragment(), 0).onChanged(null)
    }

    @Test(expected = ClassCastException::class)
    fun dayIndexNeedsTheDayFragment() {
        ScheduleDayObserver(Any(), 0).onChanged(null)
    }
}
