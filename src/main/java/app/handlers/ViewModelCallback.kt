package app.handlers

import android.os.Handler
import android.os.Looper
import android.util.Pair
import app.viewmodel.signup.SignUpViewModel
import com.bellavex.model.database.DatabaseManagerFactory
import java.util.function.Consumer

/**
 * Receives an API answer for a view model; kind decides the target's class. kind 3: the user token
 * of an email sign-up (uid, token) for a SignUpViewModel. With a token the user is refreshed from
 * the API and the registration finished on the main thread; without one loading stops.
 */
class ViewModelCallback(val target: Any, val kind: Int) : Consumer<Pair<Int?, String?>> {
    override fun accept(token: Pair<Int?, String?>) {
        when (kind) {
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
