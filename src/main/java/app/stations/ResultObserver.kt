/*
 * A callback that does one of two jobs, chosen by type. Type 0 ends the stations update's loading
 * state, then closes the screen or shows an update error. Any other type hides the sign-up loading
 * indicator and posts an ActionTask with the loaded user.
 */
package app.stations

import android.os.Handler
import android.os.Looper
import java.util.function.Consumer
import logging.logDebug
import app.viewmodel.signup.SignUpViewModel
import com.bellavex.model.user.ShuffleUser
import task.ActionTask

// Type 0 handles the stations update result; any other type handles a loaded user
class ResultObserver(val target: Any, val type: Int) : Consumer<Any?> {
    override fun accept(data: Any?) {
        when (type) {
            0 -> {
                val target = target as StationsViewModel
                val data = data as Boolean?
                logDebug(target, "Publisher updated with API, success == ${data ?: false}")
                logDebug(target, "handleUpdateCategoriesResponse($data)")
                target.loading.value = false
                // This branch reads the view model's updateSuccess, not the delivered result,
                // which only reaches the logs.
                if (target.updateSuccess.value == true)
                    target.view?.close()
                else target.view?.showUpdateError()
            }
            else -> {
                val target = target as SignUpViewModel
                val data = data as ShuffleUser?
                target.showLoading(false)
                // Posting through the main looper runs the task on the main thread after this call
                // returns.
                Handler(Looper.getMainLooper()).post(ActionTask(2, target, data))

            }
        }
    }
}
