package viewmodel

import com.bellavex.model.moods.MoodItem
import adapters.MoodClickListener

/**
 * A grid row of moods; a tap in the grid is passed on to the row's view.
 */
class MoodListRowViewModel : BaseViewModel<MoodListRowViewModel.Callback>(), MoodClickListener {

    interface Callback : BaseViewModel.Callback {
        fun onMoodClicked(item: MoodItem)
    }

    override fun onMoodSelected(item: MoodItem) {
        view?.onMoodClicked(item)
    }
}
