package account

import android.os.Handler
import android.os.Looper

import java.util.function.Consumer

class RegisterResultCallback(success: Boolean, owner: AppLaunchViewModel): Consumer {
    private val success: Boolean = success
    private val owner: AppLaunchViewModel = owner
    override fun onResult(arg: Any?) {
      // The argument is ignored; only the captured success flag is handled, on the main thread.
      Handler(Looper.getMainLooper()).post(RegisterResultRunnable(success, owner))
    }
  }
