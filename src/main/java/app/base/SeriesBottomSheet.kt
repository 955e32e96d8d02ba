/*
 * Base bottom sheet that passes back navigation, series opening and intent launches to its host
 * activity. Each call does nothing when the sheet is detached or the host is not a BaseActivity.
 */
package app.base

import android.content.Intent
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SeriesBottomSheet : BottomSheetDialogFragment() {

    fun goBack() {
        val activity: BaseActivity? = this.activity as? BaseActivity
        activity?.goBack()
    }

    /**
     * Open so subclasses can change how a series is shown. The default passes the item on with
     * null as the second argument.
     */
    open fun openSeries(item: SeriesItem?) {
        val activity: BaseActivity? = this.activity as? BaseActivity
        activity?.showPodcastSubscriptionDialog(item, null)
    }

    fun launchIntent(intent: Intent) {
        val context = this.activity as? BaseActivity
        context?.startActivity(intent)
    }
}
