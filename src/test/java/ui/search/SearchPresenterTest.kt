package ui.search

import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.fragment.home.podcasts.EpisodeOptions
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The presenter's rule for an episode's options in the search results: the options sheet gets the
 * episode with the results' episodes only, not the section titles, series and stations around them.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class SearchPresenterTest {

    @Test
    fun anEpisodesOptionsSheetGetsTheResultsEpisodesOnly() {
        val sheet = EpisodeOptions.open(HomeStart.open(), "harbour")

        val given = sheet.requireArguments().getSerializable("intent_podcast_list") as List<*>
        assertEquals(listOf("Trailer: Lost Harbours"), given.map { (it as PodcastItem).theTitle })
    }
}
