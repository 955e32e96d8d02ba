/*
 * Forgot-password screen of the auth flow, built on data binding. inflateView creates the binding,
 * createViewModel builds a ShuffleData presenter from session data, and bindViewModel attaches
 * that presenter to the binding. The presenter is given this fragment as its view, and
 * navigateToLogin opens the home screen through LaunchHelper.
 */
package ui.auth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.binding.FragmentForgotPasswordBinding
import app.launcher.LaunchHelper
import app.shuffle.ShuffleData

import base.BaseAuthFragment

import com.bellavex.App as AppInstance

import ie.communicorp.bellavex.R

import presenter.BaseAuthPresenter

import session.AppSession

import viewmodel.BaseViewModel

class ForgotPasswordFragment
    : BaseAuthFragment(), BaseAuthPresenter.AuthView {


    override fun bindViewModel(viewModel: BaseViewModel<*>?) {
        // Both casts expect the objects this class creates: a presenter that is not ShuffleData
        // makes the cast throw, while a null binding skips the setViewModel call.
        val shuffleData = viewModel as ShuffleData
        val forgotPasswordBinding = binding as FragmentForgotPasswordBinding?
        forgotPasswordBinding?.setViewModel(shuffleData)
    }

    override fun navigateToLogin() {
        LaunchHelper.instance.launchHome(activity)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding? {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // not added to it here.
        return DataBindingUtil.inflate<FragmentForgotPasswordBinding>(inflater, R.layout.fragment_at_forgot_password, container, false, null)
    }

    override fun createViewModel(): BaseAuthPresenter<*>? {
        val shuffleData = ShuffleData()
        shuffleData.view = this
        val userSession = AppSession.getInstance().afbUser
        // Falls back to an empty list when there is no session or the property is null; urls below
        // does the same.
        val legalLinks = AppInstance.session?.legalLinks ?: ArrayList()
        val urls = AppInstance.session?.urls ?: ArrayList()
        shuffleData.items = legalLinks
        shuffleData.selectedItems = urls
        shuffleData.email = userSession.email
        // load runs only after the view, both lists and the email are set, so it sees all of them.
        shuffleData.load()
        return shuffleData
    }
}
