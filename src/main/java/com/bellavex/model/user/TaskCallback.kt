/*
 * Routes each received value to one of two handlers picked by kind, casting target, argument and
 * data to the types that handler needs.
 */
package com.bellavex.model.user

import android.os.Handler
import android.os.Looper
import android.util.Pair
import java.util.function.Consumer
import presenters.AuthPresenter
import task.ActionTask

/**
 * Callback whose behaviour is selected by [kind].
 */
class TaskCallback(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) :
    Consumer<Any?> {
    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects target as a Boolean consumer, argument as a String and data as a
                // pair; a null or mismatched value fails the cast.
                User.updateCategoriesCallback(
                    target as Consumer<in Boolean?>?,
                    argument as String,
                    data as Pair<Int?, String?>)
            }
            else -> {
                // Every kind other than 0 lands here: loading is cleared first, then the action
                // task is posted to the main looper.
                val p =
                    target as AuthPresenter
                val myAnalyticsExtensionActive =
                    argument as Boolean?
                val d = data as Pair<*, *>?
                p.setLoading(false)
                // Actions
                Handler(Looper.getMainLooper()).post(
                    ActionTask(
                        3,
                        myAnalyticsExtensionActive, p
                    )
                )
            }
        }
    }
}
