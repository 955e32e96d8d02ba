/*
 * Handles the OkHttp reply to the plan check that PlanCheckPresenter sends, reporting through the
 * presenter's view, which may be null. A successful reply is parsed as JSON. Its
 * data.has_valid_plan flag is stored both in the session preferences and on the current
 * ShuffleUser before the view is told. onPlanCheckDone is called after a network failure, a parse
 * error or a successful check.
 */
package plan

import com.bellavex.App as AppInstance
import com.bellavex.model.user.ShuffleUser
import session.AppSession
import logging.DebugManager as SdkUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class PlanCheckCallback(val presenter: PlanCheckPresenter): Callback{
    override fun onFailure(call: Call, e: IOException) {
        SdkUtils.logTrace(this, "onFailure()")
        SdkUtils.logTrace(this, "Exception: "+e.message)
        presenter.view?.onPlanCheckDone()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                // If body is absent, !! throws; that exception, like a JSON error from a missing
                // data or has_valid_plan key, lands in the catch below, which still ends the
                // check.
                val responseBody = response.body!!.string()
                SdkUtils.logDebug(this, responseBody)
                val json = JSONObject(responseBody)
                val data = json.getJSONObject("data")
                val hasValidPlan = data.getBoolean("has_valid_plan")
                // Each safe call skips the write when the session or its preferences are null, and
                // apply writes asynchronously.
                AppInstance.session?.preferences?.edit()?.putBoolean("digicel_has_valid_plan", hasValidPlan)?.apply()
                // The access checks read the plan from the session's user.
                (AppSession.getInstance().user as? ShuffleUser)?.hasValidPlan = hasValidPlan
                // An invalid plan shows the no-plan view first, yet done and success still follow,
                // so success means the check finished, not that the plan is valid.
                if(!hasValidPlan){
                    presenter.view?.showNoValidPlan()
                }
                presenter.view?.onPlanCheckDone()
                presenter.view?.onPlanCheckSuccess()
            }
        }
        catch(e: Exception){
            SdkUtils.logTrace(this, "Exception: "+e.message)
            presenter.view?.onPlanCheckDone()
        }
    }

}
