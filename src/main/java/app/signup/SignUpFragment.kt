/*
 * Hosts the sign-up screen. It inflates its data-binding layout, builds and loads a
 * SignUpViewModel, and acts on that model's listener callbacks by opening the sign-up flow or
 * swapping the sign-in button's background. createViewModel sets up the model's listener, legal
 * links, URLs and user. It works out how many guest trials remain from the feed config's launch
 * limit minus the stored "GuestLogins" count, then calls load. The three setup hooks are left
 * empty.
 */
package app.signup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import presenter.BaseAuthPresenter
import app.base.BaseFragment
import app.binding.FragmentAtLoginSignUpBinding
import app.launcher.LaunchHelper
import app.model.BaseModel
import session.AppSession
import app.viewmodels.SignUpViewModel
import com.bellavex.App as AppInstance
import com.renvolia.framework.core.Core
import ie.communicorp.bellavex.R

/**
 * Creates an instance of [FragmentAtLoginSignUpBinding] and handles all of the necessary
 * interactions with the view.
 */
class SignUpFragment: BaseFragment(), SignUpViewModel.Listener {

    override fun setupViews() {
        // Not currently required
    }

    override fun setupObservers() {
        // Not currently required
    }

    override fun setupListeners() {
        // Not currently required
    }

    override fun openSignUpFlow() {
        // Opening the sign-up screen is handed to LaunchHelper with the host activity.
        LaunchHelper.openSignUp(activity)
    }

    override fun updateSignInButton(enable: Boolean) {
        // Get the current binding
        val viewBinding = binding as FragmentAtLoginSignUpBinding
        // When the fragment has no context, the drawable is null and the button's background is
        // cleared.
        if (enable) viewBinding.signInButton.background = context?.getDrawable(R.drawable.sign_in_enabled)
        else viewBinding.signInButton.background = context?.getDrawable(R.drawable.sign_in_disabled)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        // Inflate the binding
        val viewBinding: FragmentAtLoginSignUpBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_at_login_sign_up,
                container, false)
        return viewBinding
    }

    override fun onViewModelBound(vm: BaseModel) {
        // Bind the view model;
        val viewModel = vm as SignUpViewModel
        (binding as FragmentAtLoginSignUpBinding?)?.viewModel = viewModel
    }

    override fun createViewModel(): BaseAuthPresenter<*> {
        val vm = SignUpViewModel()
        // Bind the listener
        vm.listener = this
        // Get the user
        val user = AppSession.getInstance().afbUser
        // A missing session or missing lists fall back to empty lists, so the model never gets
        // null.
        val legalLinks = AppInstance.session?.legalLinks ?: ArrayList()
        val urls = AppInstance.session?.urls ?: ArrayList()
        vm.legalLinks = legalLinks
        vm.urls = urls
        // Get the guest login count
        val feedConfig = Core.getFeedConfig()
        val guestAllowedLogins = (if (feedConfig != null) {
            // The limit is read from the "misc" section under "guestTrialExpiryPeriodLaunches".
            val allowedLogins = feedConfig.getString("misc", "guestTrialExpiryPeriodLaunches")
            if (!androidx.car.app.utils.a_2.G(allowedLogins)) {
                try {
                    // A null value falls back to "3", and a non-numeric value is caught below and
                    // also gives 3.
                    Integer.valueOf(allowedLogins ?: "3")
                } catch (e: Exception) {
                    e.printStackTrace()
                    3
                }
            } else {
                3
            }
        } else 3) - (AppInstance.session?.preferences?.getInt(
            "GuestLogins", 0) ?: 0)
        // Negative results are clamped. A limit of 3 with 5 stored logins gives -2, which is shown
        // as 0.
        vm.guestTrialsRemaining.value = if (guestAllowedLogins >= 0) guestAllowedLogins else 0
        val trialsRemain = vm.guestTrialsRemaining.value ?: 0
        // Bind the user
        vm.user = user
        // Load the presenter
        vm.load()
        // Return the VM
        return vm
    }
}
