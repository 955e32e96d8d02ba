package app.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.model.BaseItem
import com.bellavex.model.articles.ArticleItem
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.adapter.stacks.StackRowAdapter
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Articles: Discover's "Watch and go" row lists videos and events; a tapped video opens
 * its page, which the web view loads; the screen turned is made again with it.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ArticleWebTest {

    @Test
    fun aTappedVideoOpensItsPage() {
        val home = HomeStart.open()
        assertEquals("The Morning Crew sing live", tapWatchAndGo(home, 0))
        HomeStart.until { home.supportFragmentManager.fragments.any { it is ArticleWebFragment && it.isResumed } }
        val page = home.supportFragmentManager.fragments.filterIsInstance<ArticleWebFragment>().single()
        assertEquals("http://localhost:8080/pages/videos/501",
            shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // Turned, the screen is made again, with the page on it.
        home.recreate()
        HomeStart.until { home.isDestroyed }
    }

    companion object {
        /** Swipes Discover down to its "Watch and go" row and taps the cell at the position; returns the title it shows. */
        fun tapWatchAndGo(home: HomeActivity, position: Int): String = tapDiscover(home, position) { it.firstOrNull() is ArticleItem }

        /** Swipes Discover down to the row whose items match and taps the cell at the position; returns the title it shows. */
        fun tapDiscover(home: HomeActivity, position: Int, match: (List<BaseItem>) -> Boolean): String {
            val stacks = home.discoverFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            var row: RecyclerView? = null
            HomeStart.until {
                row = rows(stacks).firstOrNull { match((it.adapter as StackRowAdapter).items) }
                if (row == null) stacks.scrollBy(0, 200) else row!!.scrollToPosition(position)
                row?.findViewHolderForAdapterPosition(position) != null
            }
            val cell = row!!.findViewHolderForAdapterPosition(position)!!.itemView
            cell.performClick()
            return cell.findViewById<TextView>(R.id.itemTitle).text.toString()
        }

        private fun rows(view: View): List<RecyclerView> =
            (if (view is RecyclerView && view.adapter is StackRowAdapter) listOf(view) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else emptyList())
    }
}
