/*
 * Serves as the MoodClickListener for a mood list and hands each selected mood to the attached
 * view's moodSelected, dropping it when no view is attached.
 */
package app.items

import adapters.MoodClickListener
import com.bellavex.model.moods.MoodItem
import viewmodel.BaseViewModel

class MoodViewModel : BaseViewModel<MoodViewModel.MoodSelectionListener>(), MoodClickListener {

    interface MoodSelectionListener : BaseView<MoodViewModel> {
        fun moodSelected(item: MoodItem)
    }

    override fun onMoodSelected(item: MoodItem) {
        view?.moodSelected(item)
    }
}
