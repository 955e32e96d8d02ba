package ui.search

import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.search.SearchRepo
import com.bellavex.model.series.SeriesItem
import ie.communicorp.bellavex.AppTestRunner
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SearchPresenterTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val screen = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SearchPresenter.SearchView2::class.java)
    ) { _, method, args -> calls += method.name to (args?.toList() ?: emptyList()); null } as SearchPresenter.SearchView2

    private fun selected() = calls.single { it.first == "onPodcastSelected" }.second

    @Test
    fun downloadClickHandsOnTheResultsPodcastsOnly() {
        val first = PodcastItem()
        val second = PodcastItem()
        SearchRepo.searchItems.value = listOf(first, TitleItem("Episodes"), second)
        val presenter = SearchPresenter().apply { view = screen }

        presenter.onPodcastDownloadClicked(first)

        assertEquals(listOf(first, listOf(first, second)), selected())
    }

    @Test
    fun downloadClickWithoutResultsHandsOnNoList() {
        SearchRepo.searchItems.value = null
        val presenter = SearchPresenter().apply { view = screen }

        presenter.onPodcastDownloadClicked(PodcastItem())

        assertNull(selected()[1])
    }

    @Test
    fun seriesClickIsRecordedEvenWithoutAScreen() {
        val series = SeriesItem()

        SearchPresenter().onSeriesClicked(series)

        assertEquals(series, SearchRepo.recentSearchItems.last())
    }
}
