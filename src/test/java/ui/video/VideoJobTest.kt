package ui.video

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.webview.ArticleWebFragment
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.category.VideoCategoryFragment

/**
 * Video: the video link (otb://video) opens the video page on its "All" tab, which lists
 * the videos under the live item while it is live; a tapped video opens its page in the web view,
 * the tapped live item its live page.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class VideoJobTest {

    private fun list(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<VideoCategoryFragment>()?.firstOrNull()
        ?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun theVideoLinkListsTheVideosAndATapOpensOne() {
        val home = HomeStart.open("otb://video")
        // The list is swiped down until the video's row shows.
        HomeStart.swipeTo({ list(home) }, R.id.videoTitle, "Derby day: the goals", 100).performClick()
        val loaded = { home.supportFragmentManager.fragments.filterIsInstance<ArticleWebFragment>().firstOrNull()
            ?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        HomeStart.until { loaded() != null }
        assertEquals("http://localhost:8080/pages/videos/502", loaded())
    }

    @Test
    fun theLiveItemShowsOnTopOfTheVideosAndATapOpensItsLivePage() {
        val home = HomeStart.open("otb://video")
        // The live row joins the list on top, above the rows shown when it came after the videos:
        // the list is swiped up until it shows.
        HomeStart.swipeTo({ list(home) }, R.id.liveTitle, "Live from the studio", -100).performClick()
        val title = { home.supportFragmentManager.fragments.filterIsInstance<LiveVideoFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.liveTitle)?.text?.toString() }
        HomeStart.until { title() == "Live from the studio" }
    }
}
