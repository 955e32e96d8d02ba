/*
 * Password screen of the auth flow, built on data binding. createViewModel builds a ShuffleLogin
 * presenter that holds this fragment as its view, the session's legal links and URLs, and the
 * current user. bindViewModel puts that presenter on the inflated FragmentPasswordBinding. The
 * fragment also implements the input field's EditingListener, but its three callbacks do nothing.
 * navigateToLogin opens the home screen through LaunchHelper.
 */
package ui.auth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.binding.FragmentPasswordBinding
import app.launcher.LaunchHelper
import app.shuffle.ShuffleLogin

import base.BaseInputAuthFragment

import com.bellavex.App as AppInstance

import ie.communicorp.bellavex.R

import input.InputField.EditingListener

import presenter.BaseAuthPresenter

import session.AppSession

import viewmodel.BaseViewModel

/**
 * Screen, which requires a password during the authentication flow.
 */
class PasswordFragment
    : BaseInputAuthFragment(), EditingListener {


    // Editing start, finish and clear events from the input field are accepted and ignored.
    override fun onEditingStarted() {

    }

    override fun onEditingFinished() {

    }

    override fun onEditingCleared() {

    }

    override fun bindViewModel(viewModel: BaseViewModel<*>?) {
        // viewModel must be the ShuffleLogin from createViewModel, or the cast throws; a null
        // binding skips the setViewModel call.
        val loginViewModel = viewModel as ShuffleLogin
        val passwordBinding = binding as FragmentPasswordBinding?
        passwordBinding?.setViewModel(loginViewModel)
    }

    override fun navigateToLogin() {
        LaunchHelper.instance.launchHome(activity)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding? {
        // attachToRoot is false, so the container is used only for layout parameters.
        return DataBindingUtil.inflate<FragmentPasswordBinding>(inflater, R.layout.fragment_at_password, container, false, null)
    }

    override fun createViewModel(): BaseAuthPresenter<*>? {
        val loginViewModel = ShuffleLogin()
        loginViewModel.view = this
        val userSession = AppSession.getInstance().afbUser
        // An empty list stands in when there is no session or the value is null, and the same
        // holds for urls.
        val legalLinks = AppInstance.session?.legalLinks ?: ArrayList()
        val urls = AppInstance.session?.urls ?: ArrayList()
        loginViewModel.pendingItems = legalLinks
        loginViewModel.loadedItems = urls
        // The whole user session object is passed, not just an email.
        loginViewModel.user = userSession
        // Called last so load sees every field set above.
        loginViewModel.load()
        return loginViewModel
    }

}
