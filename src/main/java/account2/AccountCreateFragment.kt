/*
 * Backs the account-creation page. createPresenter builds an AccountCreateViewModel from the
 * current session, and this fragment then acts as that model's view. The model reports validation
 * results through clearErrors and the three show*Error methods, each of which writes one message
 * under one input field. It reports success through onAccountCreated, which opens the next screen.
 * bindViewModel hands the model to the inflated layout, so the form's fields and buttons talk to
 * it directly.
 */
package account2

import accountcreate.AccountCreateViewModel
import accountcreate.AccountCreateViewModel.AccountCreateFragmentListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import auth.BaseAuthFragment
import bindable.BindableViewModel
import com.bellavex.App as AppInstance
import databinding.FragmentAtAccountCreateBinding
import ie.communicorp.bellavex.R
import app.launcher.LaunchHelper
import presenter.BasePresenter
import session.AppSession
import account.ShuffleUserBase

class AccountCreateFragment : BaseAuthFragment<FragmentAtAccountCreateBinding, BindableViewModel>(), AccountCreateFragmentListener {

    // region Base Auth Fragment Listener

    override fun createPresenter(): BasePresenter {
        // The presenter's view is this fragment, so the listener callbacks below are how the model
        // reaches the screen. The signed-in user comes from AppSession, while the link and URL
        // lists come from AppInstance.session; when that session is null, both lists fall back to
        // empty. Every field is assigned before load() is called.
        val presenter = AccountCreateViewModel()
        presenter.view = this
        val authUser: ShuffleUserBase = AppSession.getInstance().afbUser
        presenter.legalLinks = AppInstance.session?.legalLinks ?: ArrayList()
        presenter.urls = AppInstance.session?.urls ?: ArrayList()
        presenter.email = authUser.email
        presenter.user = authUser
        presenter.load()
        return presenter
    }

    // endregion

    // region Dependencies

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return DataBindingUtil.inflate<FragmentAtAccountCreateBinding>(
            inflater,
            R.layout.fragment_at_account_create,
            container,
            false
        )
    }

    override fun bindViewModel(vm: BindableViewModel) {
        (vm as AccountCreateViewModel).let { viewModel ->
            (binding as FragmentAtAccountCreateBinding?)?.let {
                // The binding is cast as nullable, so nothing is bound when no layout has been
                // inflated yet.
                it.setViewModel(viewModel)
            }
        }
    }

    // endregion

    // region Auth Create Account Fragment Listener

    override fun clearErrors() {
        (binding as FragmentAtAccountCreateBinding).let {
            // Setting an error to null removes the shown message, so this undoes whatever the
            // show*Error methods below have set; the binding must already exist for the non-null
            // cast.
            it.passwordCreateLayout.error = null
            it.passwordConfirmCreateLayout.error = null
            it.emailConfirmCreateLayout.error = null
        }
    }

    override fun showEmailConfirmError() {
        (binding as FragmentAtAccountCreateBinding).let {
            it.emailConfirmCreateLayout.error = getString(R.string.login_email_confirm_error)
        }
    }

    override fun showPasswordConfirmError() {
        (binding as FragmentAtAccountCreateBinding).let {
            it.passwordConfirmCreateLayout.error = getString(R.string.login_password_confirm_error)
        }
    }

    override fun showPasswordError() {
        (binding as FragmentAtAccountCreateBinding).let {
            it.passwordCreateLayout.error = getString(R.string.login_password_error)
        }
    }

    // endregion

    // region Account Create Fragment Listener

    override fun onAccountCreated() {
        // The profile page follows, opened from the hosting activity (null if the fragment is detached).
        LaunchHelper.openAlmostDone(activity)
    }

    override fun onAccountReady() {

    }

    /** The form's done key (ProfileForm.onDone) submits the page as its create button does. */
    override fun onSubmit(user: ShuffleUserBase?) {
        (presenter as AccountCreateViewModel).onCreateClick()
    }


    // endregion
}
