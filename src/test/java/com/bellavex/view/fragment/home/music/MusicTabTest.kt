package com.bellavex.view.fragment.home.music

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.model.BaseItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.user.ShuffleUser
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import session.AppSession

/**
 * Job 15, Music: the Music tab shows the music screen's stacks from the backend, each row filled
 * from its content list.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class MusicTabTest {

    @Test
    fun theMusicTabShowsTheMusicStacksWithTheirContent() {
        val home = HomeStart.open()
        (AppSession.getInstance().user as ShuffleUser).isAnonymous = false // Music is for account holders
        home.findViewById<View>(R.id.tabMusic).performClick()
        val fragment = home.musicFragment
        HomeStart.until { fragment.adapter?.items.orEmpty().let { rows -> rows.isNotEmpty() && rows.all { it.data.value?.isNotEmpty() == true } } }

        val rows = fragment.adapter!!.items
        assertEquals(listOf("Stations", "Moods", "Mood mixes"), rows.map { it.title })
        val moods: List<BaseItem> = rows[1].data.value!!
        assertEquals(listOf("Chill", "Workout", "Focus"), moods.map { (it as MoodItem).title })
        assertEquals(3, home.viewModel.tabs.indexOfFirst { it.visible.value == true })
    }
}
