/*
 * Shows a debug panel as a dialog whose child fragments stack in a content container under a
 * toolbar. onCreateView inflates the binding, wires back and navigation handling and adds the home
 * fragment on first creation; each back stack change retitles the toolbar from the top child.
 * Navigating up pushes a login screen; its dismissal saves a tester flag, refreshes lists and
 * closes the dialog unless S() returns true. Cancel and dismiss are passed on to an optional
 * listener.
 */
package debug.ui

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import viewmodel.BaseViewModel
import app.binder.DefaultBinder
import core.AppState
import databinding.DebugDialogBinding
import app.debugui.DebugHomeFragment
import app.debugui.HomeNavigator
import ie.communicorp.bellavex.R
import ui.login.LoginDialogFragment as LoginFragment
import ui.login.LoginDismissListener as LoginNavigator
import util.Lists

class DebugDialogFragment : DialogFragment(),
    BaseViewModel.BaseView<Any>,
    FragmentManager.OnBackStackChangedListener, HomeNavigator,
    LoginNavigator {

    lateinit var viewModel: DefaultBinder

    /**
     * Set in onCreateView; the back stack and navigation callbacks use it, so they must not run
     * before then.
     */
    lateinit var binding: DebugDialogBinding

    var listener: DialogCallbacks? = null

    interface DialogCallbacks {
        fun onDismissed()
        fun onCancelled()
    }

    override fun bindViewModel(viewModel: ViewModel?) {
        binding.executePendingBindings()
    }

    override fun onLoginDismissed() {
        AppState.currentContext()?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .edit().putBoolean("is_aim_tester", true).commit()
        }
        AppState.currentContext()?.let {
            Lists.refresh(it)
            AppState.session?.javaClass
        }

        if (!childFragmentManager.S()) dismiss()
    }

    override fun onBackStackChanged() {
        // The last entry of fragments is taken as the top; an empty list or a top child that is
        // not TitledItem throws here.
        val top = childFragmentManager.fragments[childFragmentManager.fragments.size - 1] as TitledItem
        binding.toolbar.title = top.title
        // The root home screen gets no up arrow; deeper screens get the theme's up indicator
        // tinted white.
        if (top is DebugHomeFragment)
            binding.toolbar.navigationIcon = null
        else with (context) {
            if (this != null) {
                val tintColor = ContextCompat.getColor(this, android.R.color.white)
                val up = TypedValue()
                theme.resolveAttribute(R.attr.homeAsUpIndicator, up, true)
                val upIndicator = resources.getDrawable(up.resourceId, theme)
                // mutate keeps the tint off the drawable shared by other users of that resource.
                upIndicator.mutate().colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                binding.toolbar.navigationIcon = upIndicator
            }
        }
    }

    override fun onNavigateUp() {
        val fragment = LoginFragment()
        // A fragment not yet added has no tag, so the fallback is used.
        val tag = fragment.tag ?: "Login"
        val title = fragment.title
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.slide_in_left,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.slide_out_right)
            replace(R.id.fragment_content, fragment, tag)
            // Being on the back stack lets a back press pop login and return to the prior screen.
            addToBackStack(tag)
        }.commit()
        // Set directly because onBackStackChanged fires only once the commit executes, which is
        // later.
        binding.toolbar.title = title
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_dialog, container, false)
        viewModel = ViewModelProvider(this).get(DefaultBinder::class.java)
        binding.toolbar.dismissPopupMenus()
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 0))
        dialog?.setOnKeyListener(BackKeyListener(this))
        childFragmentManager.addOnBackStackChangedListener(this)
        val home = DebugHomeFragment()
        // Skipped on recreation because the fragment manager restores its children itself; adding
        // home again would duplicate it.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_content, home, home.tag ?: "Home")
        }.commit()
        // After recreation the title comes from the restored top child.
        if (savedInstanceState == null) binding.toolbar.title = home.title else onBackStackChanged()
        bindViewModel(viewModel.apply { baseView = this@DebugDialogFragment })
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(resources.getDimensionPixelSize(R.dimen.debug_dialog_width), resources.getDimensionPixelSize(R.dimen.debug_dialog_height))
    }
}
