package plan

import com.bellavex.model.api.Api
import com.bellavex.model.user.ReportingManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

    /** Asks the API whether the user's telco plan is valid; PlanCheckCallback tells the view. */
    fun checkPlan() {
        val url = Api.getUserCheckUpdateUrl() ?: return
        val request = Request.Builder().url(url)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
            .post("{}".toRequestBody(ReportingManager.getJSON()))
            .build()
        OkHttpClient().newCall(request).enqueue(PlanCheckCallback(this))
    }

}
