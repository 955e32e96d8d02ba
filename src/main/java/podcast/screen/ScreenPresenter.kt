/*
 * A home-feed presenter typed to its own view, with retry and back navigation left to
 * HomeFeedPresenter.
 */
package podcast.screen

import ui.home.HomeFeedPresenter

class ScreenPresenter : HomeFeedPresenter<ScreenPresenter.View2>() {

    interface View2 : HomeFeedPresenter.HomeFeedView<ScreenPresenter>

    // region Overrides
    override fun onRetry() {
        super.onRetry()
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }
    // endregion
}
