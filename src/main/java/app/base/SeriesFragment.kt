/*
 * Base fragment that passes back navigation, series opening and intent launches to its host
 * activity. Each call is skipped when the fragment is detached or the host is not a BaseActivity.
 */
package app.base

import android.content.Intent
import androidx.fragment.app.Fragment
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.base.BaseActivity

open class SeriesFragment : Fragment() {

    fun goBack() {
        val activity: BaseActivity? = this.activity as? BaseActivity
        activity?.goBack()
    }

    /**
     * This version is final, so subclasses cannot replace how a series is opened.
     */
    fun openSeries(item: SeriesItem?) {
        val activity: BaseActivity? = this.activity as? BaseActivity
        activity?.showPodcastSubscriptionDialog(item, null)
    }

    fun launchIntent(intent: Intent) {
        val context = this.activity as? BaseActivity
        context?.startActivity(intent)
    }
}
