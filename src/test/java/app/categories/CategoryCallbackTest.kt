package app.categories

import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The reply to a categories update: loading ends either way, and the screen closes only when a
 * close was requested (an unset request counts as none), whatever the reply says.
 */
@RunWith(AppTestRunner::class)
class CategoryCallbackTest {

    private class Screen : CategoriesViewModel.CategoriesListener {
        val calls = ArrayList<String>()
        override fun close() {
            calls.add("close")
        }

        override fun onUpdateDone() {
            calls.add("done")
        }
    }

    @Test
    fun updateReplyEndsLoadingAndClosesOnlyWhenRequested() {
        val screen = Screen()
        val vm = CategoriesViewModel()
        vm.view = screen
        vm.loading.value = true

        CategoryCallback(vm, 0).accept(true)
        assertEquals(false, vm.loading.value)

        vm.closeRequested.value = true
        CategoryCallback(vm, 0).accept(false)
        assertEquals(listOf("done", "close"), screen.calls)
    }
}
