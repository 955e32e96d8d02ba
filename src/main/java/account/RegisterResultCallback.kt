/*
 * Discards its argument and hands the stored flag and view model to a RegisterResultRunnable
 * posted on the main looper.
 */
package account

import android.os.Handler
import android.os.Looper

import java.util.function.Consumer

class RegisterResultCallback(success: Boolean, owner: AppLaunchViewModel): Consumer<Any?> {
    private val success: Boolean = success
    private val owner: AppLaunchViewModel = owner
    override fun accept(arg: Any?) {
      Handler(Looper.getMainLooper()).post(RegisterResultRunnable(success, owner))
    }
  }
