package app.handlers

import android.os.Handler
import android.os.Looper
import android.util.Pair
import app.viewmodel.common.DialogViewModel
import app.viewmodel.signup.SignUpViewModel
import com.bellavex.App as AppInstance
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.database.DatabaseManagerFactory
import java.util.function.Consumer

/**
 * Receives an API answer for a view model; kind decides the target's class. kind 1: the user token
 * of the guest onboarding signs in, for its DialogViewModel: without a token the error is shown;
 * with one the marketing opt-in is kept for the user and the view goes on: the spin app to its
 * station choice (hideProgress), a user with a market home (navigateNext), any other to the market
 * choice (showProgress). kind 3: the user token of an email sign-up (uid, token) for a SignUpViewModel. With a token the user is refreshed from
 * the API and the registration finished on the main thread; without one loading stops.
 */
class ViewModelCallback(val target: Any, val kind: Int) : Consumer<Pair<Int?, String?>> {
    override fun accept(token: Pair<Int?, String?>) {
        when (kind) {
            1 -> (target as DialogViewModel).run {
                val user = repository?.user as ShuffleUser
                if (token.second.isNullOrEmpty()) {
                    view?.showError(IllegalStateException("Problem signing in"))
                } else {
                    AppInstance.session?.preferences?.edit()
                        ?.putBoolean("SettingMarketingOptIn" + user.uid, marketingOptIn.value == true)?.apply()
                    when {
                        AppInstance.session?.appId == "spin" -> view?.hideProgress()
                        user.marketId != null -> view?.navigateNext()
                        else -> view?.showProgress()
                    }
                }
            }
            3 -> (target as SignUpViewModel).run {
                if (token.second.isNullOrEmpty()) {
                    setLoading(false)
                } else {
                    DatabaseManagerFactory.database.refreshUserFromAPI {
                        Handler(Looper.getMainLooper()).post { handleUserRegistered() }
                    }
                }
            }
        }
    }
}
