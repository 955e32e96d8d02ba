/*
 * Holds a stack's title and its loading and empty flags, which start as not loading and empty.
 */
package app.playback

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import com.bellavex.model.stacks.StackItem

class StackViewModel(val stackItem: StackItem) : BaseViewModel<Any>() {

    val title = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>(false)
    val isEmpty = MutableLiveData<Boolean>(true)
}
