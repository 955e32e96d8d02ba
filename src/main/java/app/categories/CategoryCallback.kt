/*
 * Consumer that applies a result to a target chosen by kind: 0 ends a category update, 1 updates a
 * podcast dialog's like state, 2 reports an email sign-up result, and any other kind ends an email
 * request. Casts are unchecked, so each kind must be paired with its matching target type.
 */
package app.categories

import logging.DebugManager as SdkUtils
import app.viewmodel.signup.SignUpViewModel
import java.util.function.Consumer
import viewmodel.PodcastDialogViewModel
import user.account.ShuffleEmailRequest

class CategoryCallback(val target: Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val vm = target as CategoriesViewModel
                val success = value as Boolean?
                SdkUtils.logDebug(vm, "Categories updated with API, success == " + (success?: false))
                SdkUtils.logDebug(vm, "handleUpdateCategoriesResponse(" + success + ")")

                // Loading is cleared before either view call, so the view sees loading false in
                // both branches; the success value is only logged, with null shown as false.
                vm.loading.setValue(false)
                // An unset closeRequested (null) counts as not requested, so onUpdateDone is
                // called.
                if (vm.closeRequested.value == true) {
                    vm.view?.close()
                } else {
                    vm.view?.onUpdateDone()
                }
            }
            1 -> {
                val dialog = target as PodcastDialogViewModel
                val success = value as Boolean?
                SdkUtils.logDebug(dialog, "Like sent (" + dialog.liked + ")")
                if (success != null) {
                    dialog.liked.l(success)
                }
            }
            2 -> {
                val signup = target as SignUpViewModel
                // A null value is reported to the sign-up view model as failure.
                val success = value as Boolean?
                signup.onEmailRegisterResponse(success ?: false)
            }
            else -> {
                val email = target as ShuffleEmailRequest
                email.setLoading(false)
                // A null listener skips the notification, but loading has already been turned off.
                val callback = email.listener as ShuffleEmailRequest.Listener?
                callback?.onRequestFinished()
            }
        }
    }
}
