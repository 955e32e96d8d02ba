/*
 * Shows the debug passcode entry. It inflates a data-binding layout and obtains a PasscodeFragment
 * from a ViewModelProvider scoped to this fragment. It then registers itself as that object's
 * listener and observes its passcode LiveData. An incorrect passcode shows a short toast. A
 * dismissal is passed on to the parent fragment only when the parent implements
 * LoginDismissListener. The title comes from AppState's current context and is empty when there is
 * none.
 */
package ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import core.AppState
import databinding.FragmentDialogLoginBinding
import debug.ui.TitledItem
import ie.communicorp.bellavex.R
import passcode.PasscodeFragment

/**
 * Dialog to get the debug passcode.
 */
class LoginDialogFragment : Fragment(), PasscodeFragment.PasscodeListener, TitledItem {

	lateinit var binding: FragmentDialogLoginBinding

	override fun onViewModelReady(viewModel: PasscodeFragment?) {
		binding.viewModel = viewModel
	}

	override val title: String get() {
		return AppState.currentContext()?.getString(R.string.debug_dialog_login_title) ?: ""
	}

	override fun onIncorrectPassword() {
		Toast.makeText(context, R.string.debug_login_incorrect_password, Toast.LENGTH_SHORT).show()
	}

	override fun onLoginDismissed() {
		// With no parent fragment, or a parent that is not a listener, the dismissal is dropped.
		parentFragment?.let {
			if (it is LoginDismissListener) {
				it.onLoginDismissed()
			}
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {

		// binding must be assigned before onViewModelReady runs below, because that callback
		// writes to this lateinit field.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_login, container, false)

		val viewModel: PasscodeFragment = ViewModelProvider(this).get(PasscodeFragment::class.java)
		viewModel.passcodeListener = this
		viewModel.passcodeLiveData.observeForever(viewModel.observer)
		// The listener is this fragment, so this call stores the view model in the binding.
		viewModel.passcodeListener?.onViewModelReady(viewModel)
		// Lets LiveData used by the layout update the views while this fragment's view is active.
		binding.lifecycleOwner = viewLifecycleOwner

		return binding.root
	}
}
