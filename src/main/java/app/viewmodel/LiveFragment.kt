/*
 * Presenter for the live screen; its back and retry handlers only defer to the home feed
 * presenter's behaviour.
 */
package app.viewmodel

import ui.home.HomeFeedPresenter

class LiveFragment : HomeFeedPresenter<LiveFragment.LiveFragmentCallbacks>() {

    interface LiveFragmentCallbacks : HomeFeedPresenter.HomeFeedView<LiveFragment>

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onRetry() {
        super.onRetry()
    }
}
