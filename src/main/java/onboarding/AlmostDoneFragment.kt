/*
 * Final sign-up step screen. It inflates its layout, builds a SignUpViewModel filled from the
 * session and binds that model into the layout. Dates picked in the date-of-birth dialog are
 * passed to the bound model. The fragment is the model's SignUpCallback: completion opens the
 * second session URL, and dismissal launches home.
 */
package onboarding

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.FragmentAtAlmostDoneBinding
import app.launcher.LaunchHelper
import app.viewmodel.signup.SignUpViewModel
import bindable.BindableModel
import com.bellavex.App as AppInstance
import com.renvolia.framework.firebaseauth.views.datepicker.DatePickerEditTextOwner
import datepicker.SpinnerDatePickerDialog
import fragment.BaseFragment
import ie.communicorp.bellavex.R
import options.OptionItem
import presenter.BaseAuthPresenter
import session.AppSession
import java.util.Calendar

class AlmostDoneFragment : BaseFragment(), SignUpViewModel.SignUpCallback,
    SpinnerDatePickerDialog.DateSetListener, DatePickerEditTextOwner {

    /** The date picked for the date of birth goes to the form. */
    override val onDateSetListener = DatePickerEditTextOwner.OnDateSetListener { year, month, dayOfMonth ->
        (binding as FragmentAtAlmostDoneBinding?)?.viewModel?.onDateChanged(year, month, dayOfMonth)
    }

    /** A tap on the date of birth opens the spinner date picker on today. */
    override fun onPostCreate() {
        // No listener is attached when the binding or the dobInput view is absent, so the picker
        // cannot open.
        binding?.root?.findViewById<View>(R.id.dobInput)?.setOnClickListener {
            val today = Calendar.getInstance()
            // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
            SpinnerDatePickerDialog(requireActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_at_almost_done, container, false
        ) as FragmentAtAlmostDoneBinding

    override fun createViewModel(): BaseAuthPresenter<*> {
        // Registers this fragment as the SignUpCallback, whose methods are onSignUpComplete and
        // dismissFlow below.
        val viewModel = SignUpViewModel().apply { callback = this@AlmostDoneFragment }
        val user = AppSession.getInstance().afbUser
        val preferences = AppInstance.session?.preferences

        // Falls back to empty lists when the session or its field is null, so the model never
        // receives null lists.
        val pendingRequests = AppInstance.session?.legalLinks ?: arrayListOf()
        val pendingEvents = AppInstance.session?.urls ?: arrayListOf()

        viewModel.pendingRequests = pendingRequests
        viewModel.urls = pendingEvents
        viewModel.preferences = preferences

        val genderOptions = mutableListOf<String>(
            "Male",
            "Female",
            "Other",
            "Prefer not to say"
        )

        viewModel.user = user
        viewModel.genderOptions = arrayListOf()
        // The options are copied only when a_2.H returns false for this list.
        if (!androidx.car.app.utils.a_2.H(genderOptions)) {
            for (option in genderOptions) {
                viewModel.genderOptions.add(OptionItem(option))
            }
        }
        // An empty entry always closes the list
        viewModel.genderOptions.add(OptionItem(""))
        // Called last, once user, preferences, links, URLs and options have all been assigned.
        viewModel.refresh()

        return viewModel
    }

    override fun bindViewModel(viewModel: BindableModel) {
        // Any other BindableModel type throws ClassCastException here.
        val signUpViewModel = viewModel as SignUpViewModel
        (binding as FragmentAtAlmostDoneBinding?)?.viewModel = signUpViewModel
    }

    override fun onSignUpComplete() {
        AppInstance.session?.urls?.apply {
            // A null session or URL list does nothing, and a null second entry is skipped. A list
            // with fewer than two entries throws on indexing.
            this[1]?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
    }

    override fun dismissFlow() {
        // Passes activity as is, which is null when the fragment is detached.
        LaunchHelper.instance.launchHome(activity)
    }

}
