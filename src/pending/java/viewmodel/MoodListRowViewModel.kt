package viewmodel

import adapters.MoodClickListener
import com.bellavex.model.moods.MoodItem
import mvvm.BaseViewModel

/**
 * The grid of music moods in a feed; a tapped mood goes to the row's holder.
 */
class MoodListRowViewModel : BaseViewModel<MoodListRowViewModel.Callback>(), MoodClickListener {

    interface Callback : BaseViewModel.Callback {
        fun onMoodClicked(item: MoodItem)
    }

    override fun onMoodSelected(item: MoodItem) {
        view?.onMoodClicked(item)
    }
}
