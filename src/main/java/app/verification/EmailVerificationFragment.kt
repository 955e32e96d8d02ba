/*
 * Shows the email verification screen. createBinding inflates its layout, createViewModel fills a
 * ShuffleEmailRequest from the session and may ask for the email to be resent, and
 * onViewModelChanged puts the model on the binding.
 */
package app.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.EmailVerificationBinding
import app.launcher.LaunchHelper
import session.AppSession as SessionManager
import com.bellavex.App as AppInstance
import viewmodel.ViewModelBase
import ie.communicorp.bellavex.R
import session.AppSession
import mvvm.MuseBaseVm
import user.account.ShuffleEmailRequest
import fragments.BaseFragment

class EmailVerificationFragment : BaseFragment(), ShuffleEmailRequest.Callback {

    override fun onViewModelChanged(vm: ViewModelBase) {
        // Any other model type throws ClassCastException here, and a null binding skips the
        // assignment.
        val viewModel = vm as ShuffleEmailRequest
        (binding as EmailVerificationBinding?)?.setViewModel(viewModel)
    }

    override fun onOpenHelp() {
        LaunchHelper.instance.launchHome(activity)
    }

    // BaseFragment overrides ----------------------------------------------------------------------------------------------------------------------------

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewDataBinding {
        return DataBindingUtil.inflate<EmailVerificationBinding>(
            inflater, R.layout.fragment_at_email_verif,
            container, false
        )
    }

    override fun createViewModel(): MuseBaseVm {
        val vm = ShuffleEmailRequest()
        vm.callback = this
        // The user is read before update() runs, so both user fields get the reference held before
        // that call.
        val user = AppSession.instance.user
        val emailList = AppInstance.session?.legalLinks ?: arrayListOf()
        val emailHistory = AppInstance.session?.urls ?: arrayListOf()
        vm.emailList = emailList
        vm.emailHistory = emailHistory
        AppSession.instance.update()
        vm.user = user
        vm.emailUser = user

        // A null user counts as not sent. In that case, or when isEmailVerificationSent() returns
        // false, the resend goes out before load().
        val shouldVerify = SessionManager.instance.user?.isEmailVerificationSent() ?: false
        if(!shouldVerify) vm.resendVerificationEmail()
        vm.load()

        return vm
    }

}
