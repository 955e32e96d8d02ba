package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.launcher.LaunchHelper
import ie.communicorp.bellavex.R
import presenter.BaseAuthPresenter
import viewmodel.BaseViewModel

/**
 * A page of the sign-in flow (password, forgot password): it inflates its layout, makes its
 * presenter, which reports to the page, and binds the presenter to the layout. A page's forgot
 * password button opens the forgot-password page.
 */
abstract class BaseAuthFragment : Fragment(), BaseAuthPresenter.AuthView {

    var binding: ViewDataBinding? = null
        protected set

    var presenter: BaseAuthPresenter<*>? = null
        protected set

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding?

    abstract fun createViewModel(): BaseAuthPresenter<*>?

    abstract fun bindViewModel(viewModel: BaseViewModel<*>?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = container ?: return null
        binding = inflateView(inflater, parent)
        binding?.lifecycleOwner = viewLifecycleOwner
        presenter = createViewModel()
        bindViewModel(presenter)
        binding?.root?.findViewById<View>(R.id.forgotPasswordButton)?.setOnClickListener {
            LaunchHelper.openForgotPassword(activity)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.lifecycleOwner = null
    }
}
