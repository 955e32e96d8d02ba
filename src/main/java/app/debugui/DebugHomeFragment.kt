/*
 * Shows the debug home screen. It inflates a data-bound layout, fetches a view model scoped to
 * this fragment, makes itself the listener, and hands the model the app state and a tester flag
 * read from preferences. The model reaches the layout through the onViewModelReady callback.
 * Navigating up is passed to a parent fragment that implements HomeNavigator.
 */
package app.debugui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.databinding.FragmentDebugHomeBinding
import app.debughome.DebugHomeViewModel
import core.AppState
import debug.ui.TitledItem
import ie.communicorp.bellavex.R

class DebugHomeFragment : Fragment(), DebugHomeViewModel.Listener, TitledItem {

    lateinit var binding: FragmentDebugHomeBinding

    /**
     * Falls back to an empty title when no app context is available.
     */
    override val title: String get() = AppState.context?.getString(R.string.debug_dialog_home_title) ?: ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_debug_home,
            container,
            false
        )

        val viewModel = ViewModelProvider(this).get(
            DebugHomeViewModel::class.java
        )

        viewModel.listener = this
        viewModel.appState = AppState
        val appContext = AppState.context
        // Stores the inverse of the is_aim_tester preference, so a missing context or an unset
        // preference gives true.
        viewModel.notAimTester.setValue(
            !(appContext?.let {
                PreferenceManager.getDefaultSharedPreferences(it).getBoolean("is_aim_tester", false)
            } ?: false)
        )
        // The callback binds the model to the layout, so binding must already be inflated above.
        viewModel.listener?.onViewModelReady(viewModel)
        // Lets bound LiveData update the layout while this fragment's view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewModelReady(viewModel: DebugHomeViewModel) {
        binding.setViewModel(viewModel)
    }

    override fun onNavigateUp() {
        // Does nothing when this fragment is not nested inside a HomeNavigator.
        val parent = parentFragment
        when (parent) {
            is HomeNavigator -> parent.onNavigateUp()
            else -> {}
        }
    }


}
