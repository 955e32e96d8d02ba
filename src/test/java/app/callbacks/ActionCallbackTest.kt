package app.callbacks

import android.os.Looper
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import viewmodel.ListenBackViewModel

/**
 * The like reply of the listen-back sheet: a null reply leaves liked as it was, and a kind paired
 * with the wrong target throws.
 */
@RunWith(AppTestRunner::class)
class ActionCallbackTest {

    @Test
    fun likeReplySetsLikedOnlyWhenItCarriesAnAnswer() {
        val sheet = ListenBackViewModel()
        ActionCallback(sheet, 2).accept(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet.liked.value)

        ActionCallback(sheet, 2).accept(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, sheet.liked.value)
    }

    @Test
    fun aKindPairedWithTheWrongTargetThrows() {
        assertThrows(ClassCastException::class.java) {
            ActionCallback(ListenBackViewModel(), 0).accept(null)
        }
    }
}
