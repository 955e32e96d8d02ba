/*
 * View-model with no logic of its own, whose view shows errors and the empty state, and hides
 * progress.
 */
package app.content

import viewmodel.BaseViewModel

class ContentPresenter: BaseViewModel<ContentPresenter.ContentView>() {
    interface ContentView : BaseViewModel.BaseView<ContentPresenter> {
        fun showError()
        fun showEmptyState()
        fun hideProgress()
    }
}
