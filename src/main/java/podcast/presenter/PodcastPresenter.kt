/*
 * A view model bound to a view contract that shows loading, error or content.
 */
package podcast.presenter

import viewmodel.BaseViewModel

class PodcastPresenter : BaseViewModel<PodcastPresenter.View2>() {

    interface View2 : BaseViewModel.BaseView<PodcastPresenter> {
        fun showLoading()
        fun showError()
        fun showContent()
    }
}
