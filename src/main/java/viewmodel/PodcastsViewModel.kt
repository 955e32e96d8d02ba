package viewmodel

import ui.home.HomeFeedPresenter

/**
 * The podcasts tab: the home feed presenter of the tab, with its pager of podcast pages.
 */
class PodcastsViewModel : HomeFeedPresenter<PodcastsViewModel.PodcastsListener>() {

    interface PodcastsListener : HomeFeedPresenter.HomeFeedView<PodcastsViewModel> {
        fun setupToolbar()

        /** The tab's toolbar is set up once its content is ready. */
        override fun notifyContentReady() = setupToolbar()
    }

    /**
     * Set by whoever draws parts of the tab that depend on the user's purchases; the tab runs it
     * again whenever the customer info changes. Null runs nothing.
     */
    var initUiCallback: (() -> Unit)? = null
}
