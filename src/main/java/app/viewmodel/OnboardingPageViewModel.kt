package app.viewmodel

import androidx.lifecycle.ViewModel
import logging.logDebug
import app.mvp.ViewContract.BaseView

/**
 * View model of one onboarding page. The pages are fixed art and text, so it only keeps its page.
 */
class OnboardingPageViewModel : ViewModel() {

    var view: BaseView? = null

    fun start() {
        logDebug(this, "start($view)")
    }
}
