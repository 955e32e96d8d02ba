package listener

import android.os.Handler
import android.os.Looper
import com.bellavex.viewmodel.activity.choosemarket.ChooseMarketActivityVM
import com.bellavex.viewmodel.activity.choosemarket.ReloadOrRegisterTask
import java.util.function.Consumer
import session.AppSession

/**
 * Receives a user token for a view model; kind decides the target's class. kind 1: the token of
 * the anonymous user a ChooseMarketActivityVM registered. A token with a value finishes the
 * registration (feeds reload, onboarding resets) and an empty one reports it failed,
 * both on the main thread, as after the registration's own token refresh. Other kinds do nothing.
 */
class DelegatingListener(val target: Any, val kind: Int) : Consumer<AppSession.UserToken> {

    override fun accept(token: AppSession.UserToken) {
        when (kind) {
            1 -> {
                val registered = !token.token.isNullOrEmpty()
                Handler(Looper.getMainLooper()).post(ReloadOrRegisterTask(registered, target as ChooseMarketActivityVM))
            }
        }
    }
}
