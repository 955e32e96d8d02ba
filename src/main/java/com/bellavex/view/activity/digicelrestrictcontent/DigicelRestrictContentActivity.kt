/*
 * Shows either a subscribe-to-plan prompt or a watch-promo prompt, and errorType records which one
 * is showing (0 for subscribe, 1 for promo). The starting state comes from the
 * digicel_error_type_extra intent extra. PlanCheckPresenter then drives changes through its
 * callbacks: a successful check finishes the screen, and the two error callbacks switch the
 * prompt. The check runs again each time the activity restarts. showSubscribeOptions opens the
 * user's market upgrade address in whatever app handles it.
 */
package com.bellavex.view.activity.digicelrestrictcontent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.DigicelRestrictContentBinding
import session.AppSession as SessionManager
import com.bellavex.model.marketupgrade.MarketUpgradeRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.base.BaseActivity
import com.renvolia.framework.mvvvm.ActivityViewBindingProperty
import ie.communicorp.bellavex.R
import plan.PlanCheckPresenter

class DigicelRestrictContentActivity : BaseActivity(), PlanCheckPresenter.View2 {
    private val binding by ActivityViewBindingProperty<DigicelRestrictContentBinding>(R.layout.activity_digicel_restrict_content)
    private var errorType = 0

    override fun bindViewModel(presenter: PlanCheckPresenter) {
        binding.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needsCoreRestart()) return
        val presenter = ViewModelProvider(this).get(PlanCheckPresenter::class.java)
        presenter.view = this
        bindViewModel(presenter)
        val extras = intent.extras
        // The key check keeps errorType at 0 when the extra is absent.
        if (extras?.containsKey("digicel_error_type_extra") == true) {
            errorType = intent.getIntExtra("digicel_error_type_extra", 0)
        }
        // Any value other than 1 leaves both views at the layout's default visibility.
        if (errorType == 1) {
            binding.subscribePlan.visibility = View.GONE
            binding.watchOurPromo.visibility = View.VISIBLE
        }

    }

    /** Back from the telco's plans page: the plan is checked again. */
    override fun onRestart() {
        super.onRestart()
        // Safe-call, so nothing runs if no presenter is bound; results arrive through the
        // callbacks below.
        binding.presenter?.checkPlan()
    }

    override fun showNoValidPlan() {
        // View changes are posted to the UI thread, since these callbacks are not guaranteed to
        // come from it.
        runOnUiThread {
            errorType = 0
            binding.subscribePlan.visibility = View.VISIBLE
            binding.watchOurPromo.visibility = View.GONE
        }
    }

    override fun showPlanError() {
        runOnUiThread {
            errorType = 1
            binding.subscribePlan.visibility = View.GONE
            binding.watchOurPromo.visibility = View.VISIBLE
        }
    }

    override fun onPlanCheckSuccess() {
        runOnUiThread { finish() }
    }

    override fun onPlanCheckDone() {
        runOnUiThread {
            // Unlike showPlanError, this only reveals the promo and leaves subscribePlan and
            // errorType as they were.
            binding.watchOurPromo.visibility = View.VISIBLE
        }
    }

    override fun showSubscribeOptions() {
        val user = SessionManager.get().user as ShuffleUser
        // ACTION_VIEW on the parsed address; startActivity throws ActivityNotFoundException if no
        // installed app can open it.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(MarketUpgradeRepo.getUserMarketUpgrade(user))
        )
        startActivity(intent)
    }
}
