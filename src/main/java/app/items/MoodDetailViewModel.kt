/*
 * Holds a mood with a title and subtitle as LiveData for a detail screen; mood is lateinit, so
 * reading it before anything assigns it throws.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.moods.MoodItem
import viewmodel.BaseViewModel

class MoodDetailViewModel : BaseViewModel<MoodDetailViewModel.MoodDetailListener>() {
    lateinit var mood: MoodItem
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()

    interface MoodDetailListener : BaseView<MoodDetailViewModel> {
        fun showMood(item: MoodItem)
    }
}
