package plan

import viewmodel.BaseViewModel

class PlanCheckPresenter : BaseViewModel<PlanCheckPresenter.View>() {

    /**
     * Callbacks PlanCheckCallback invokes with the result of a plan check.
     */
    interface View : BaseView<PlanCheckPresenter> {
        fun showPlanError()
        fun onPlanCheckSuccess()
        fun onPlanCheckDone()
        fun showNoValidPlan()
        fun showSubscribeOptions()
    }

    /** The same callbacks under the name the restricted-content screen implements them by. */
    interface View2 : View

}
