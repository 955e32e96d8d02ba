package ui.video

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.webview.ArticleWebFragment
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.intro.IntroActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.category.VideoCategoryFragment

/**
 * Job 23, video: the video link (otb://video) opens the video page on its "All" tab, which lists
 * the videos; a tapped video opens its page in the web view.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class VideoJobTest {

    @Test
    fun theVideoLinkListsTheVideosAndATapOpensOne() {
        AppStart.markOnboardingShown()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("otb://video"))
            .setClass(RuntimeEnvironment.getApplication(), IntroActivity::class.java)
        val home = AppStart.run(link, 2, null)[1] as HomeActivity
        val list = { home.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<VideoCategoryFragment>()?.firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val row = { list()?.let { HomeStart.row(it, R.id.videoTitle, "Derby day: the goals") } }
        // The list is swiped down until the video's row shows.
        HomeStart.until {
            if (row() == null) list()?.scrollBy(0, 100)
            row() != null
        }

        row()!!.performClick()
        val loaded = { home.supportFragmentManager.fragments.filterIsInstance<ArticleWebFragment>().firstOrNull()
            ?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        HomeStart.until { loaded() != null }
        assertEquals("http://localhost:8080/pages/videos/502", loaded())
    }
}
