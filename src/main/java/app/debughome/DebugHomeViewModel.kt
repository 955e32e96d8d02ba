package app.debughome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * First page of the debug dialog (fragment_debug_home): offers the tester login while this device
 * is not marked as a tester.
 */
class DebugHomeViewModel : ViewModel() {

    interface Listener {
        fun onViewModelReady(viewModel: DebugHomeViewModel)
        fun onNavigateUp()
    }

    var listener: Listener? = null

    /**
     * The app state object the page was opened with.
     */
    var appState: Any? = null

    val notAimTester = MutableLiveData<Boolean>()

    fun onTesterLoginClick() {
        listener?.onNavigateUp()
    }
}
