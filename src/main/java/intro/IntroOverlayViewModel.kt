package intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The first-visit overlay of a home tab (fragment_introduction_overlay): which tab (0 home,
 * 1 radio, 2 podcasts, 3 music, 4 liked), its title and its text. Closing it dismisses the sheet.
 */
class IntroOverlayViewModel : ViewModel() {

    interface Listener {
        fun bindViewModel(vm: ViewModel)
        fun dismiss()
    }

    var view: Listener? = null

    val overlayType = MutableLiveData<Int>()
    val title = MutableLiveData<String>()
    val body = MutableLiveData<String>()

    fun onCloseClick() {
        view?.dismiss()
    }
}
