package observer

import callback.ObservedValueHandler
import com.bellavex.model.stacks.StackDataItem
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LiveDataObserverTest {

    @Test
    fun unknownKindHandsTheValueToTheHandler() {
        var got: Any? = null
        LiveDataObserver(ObservedValueHandler { got = it }, 9).onChanged("value")
        assertEquals("value", got)
    }

    @Test(expected = ClassCastException::class)
    fun targetNotMatchingItsKindThrows() {
        LiveDataObserver(Any(), LiveDataObserver.MUSIC_FRAGMENT_LISTENER_STACK).onChanged(StackDataItem())
    }
}
