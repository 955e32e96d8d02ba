/*
 * Receives the MoodItem of a tapped row from MoodAdapter's view holders.
 */
package adapters

import com.bellavex.model.moods.MoodItem

interface MoodClickListener
{
    fun onMoodSelected(item: MoodItem)
}
