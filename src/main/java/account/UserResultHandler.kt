/*
 * Chooses a behaviour by idx: 0 starts consent setup; 1 marks a series item selected; 2 passes the
 * subscription flag to SignUpViewModel, with null treated as false; any other index finishes a
 * login with the received user.
 */
package account

import app.shuffle.ShuffleLogin
import app.shuffle.ShuffleUserCallback
import app.viewmodel.signup.SignUpViewModel

import java.util.function.Consumer

import com.bellavex.model.series.SeriesItem
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User

class UserResultHandler(real: Any, idx: Int): Consumer<Any?> {
    private val real: Any = real
    private val idx: Int = idx
    override fun accept(arg: Any?) {
      if(idx == 0) {
        (real as AppLaunchViewModel).run whenResult@ {
          initConsent()
        }
        return
      }
      if(idx == 1) {
        (real as SeriesItem).run whenResult@ {
          selected.setValue(true)
        }
        return
      }
      if(idx == 2) {
        (real as SignUpViewModel).run {
          val isUserSubscribedToNotifications = arg as Boolean?
          onEmailRegisterResponse(isUserSubscribedToNotifications ?: false)
        }
        return
      }
      (real as ShuffleLogin).run whenResult@ {
        val user = arg as ShuffleUser
        // Users from the google or facebook provider first go through User.clearProvider, and
        // ShuffleUserCallback continues the login; any other provider is posted straight away.
        if(user.provider != "google" && user.provider != "facebook") {
          postUserResult(user)
          return
        }
        User.clearProvider(user, ShuffleUserCallback(user, this))
      }
    }
  }
