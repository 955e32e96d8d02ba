/*
 * Ignores the value it receives and posts a ReloadOrRegisterTask, built from the stored success
 * flag and view model, to the main thread's looper.
 */
package com.bellavex.viewmodel.activity.choosemarket

import android.os.Handler
import android.os.Looper

import java.util.function.Consumer

class MainThreadPoster(val success: Boolean, val viewModel: ChooseMarketActivityVM) : Consumer<Any?> {

    override fun accept(o: Any?) {
        Handler(Looper.getMainLooper()).post(
            ReloadOrRegisterTask(
                success,
                viewModel
            )
        )
    }

}
