/*
 * Hosts the schedule screen. After the core-restart check it inflates the layout, binds a
 * ScheduleViewModel whose view is this activity, and adds a SchedulePageFragment into
 * lytContentFrame. onCreate and bindViewModel are final, so subclasses keep this order of setup.
 */
package com.bellavex.view.activity.schedule

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellavex.view.activity.base.BaseActivity
import databinding.ActivityScheduleBinding
import ie.communicorp.bellavex.R
import schedule.SchedulePageFragment
import scheduling.ScheduleViewModel

open class ScheduleActivity : BaseActivity(), ScheduleViewModel.ScheduleCallbacks {

    private lateinit var binding: ActivityScheduleBinding

    final override fun bindViewModel(viewModel: ViewModel) {
        // The cast throws if the model passed is not a ScheduleViewModel.
        binding.viewModel = viewModel as ScheduleViewModel
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Test to see if the core needs to be restarted - return if it does
        if (needsCoreRestart()) return

        // Get binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule)

        // Get view model
        val viewModel = ViewModelProvider(this)[ScheduleViewModel::class.java].apply {
            view = this@ScheduleActivity
            // Bind view model
            bindViewModel(this)
        }

        // Set binding lifecycle
        binding.lifecycleOwner = this

        // The fragment is only added on first creation, because after recreation the fragment
        // manager restores it; adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.lytContentFrame, SchedulePageFragment(), null)
            commit()
        }
    }
}
