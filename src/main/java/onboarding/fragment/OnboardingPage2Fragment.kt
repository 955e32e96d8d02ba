/*
 * Shows the second onboarding page from fragment_onboarding2. Its data-bound root is returned
 * after an OnboardingPageViewModel receives this fragment as its view and is started.
 */
package onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.OnboardingPage2Binding
import logging.DebugManager as SdkUtils
import app.viewmodel.OnboardingPageViewModel
import app.mvp.ViewContract.BaseView
import ie.communicorp.bellavex.R

class OnboardingPage2Fragment : Fragment(), BaseView
{
    private lateinit var binding: OnboardingPage2Binding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View
    {
        SdkUtils.logDebug(this, "onCreateView()")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding2, group, false)
        // ViewModelProvider(this) keeps one instance per fragment, so each time the view is
        // recreated the same view model is reassigned and restarted.
        ViewModelProvider(this)[OnboardingPageViewModel::class.java].let {
            it.view = this
            it.start()
        }
        // Tied to viewLifecycleOwner so that observers end with the view, even while the fragment
        // itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun onResume()
    {
        super.onResume()
    }
}
