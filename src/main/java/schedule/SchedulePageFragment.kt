/*
 * Hosts the weekly schedule: SchedulePagerAdapter provides one pager page per day, the pager is
 * linked to a tab strip, and it opens on the page for DateTimeManager's day of the week. A
 * DialogViewModel is bound into the layout, and as its close listener the fragment pops the back
 * stack. Each resume logs a schedule-opened analytics event with the on-air show and the station
 * name.
 */
package schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import app.drm.DrmProvider
import logging.DebugManager
import app.ui.StatusBarColorHelper

import com.bellavex.model.DateTimeManager
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.streams.StreamRepo
import com.bellavex.view.adapter.radio.SchedulePagerAdapter
import com.renvolia.framework.analytics.Analytics

import databinding.FragmentScheduleBinding

import ie.communicorp.bellavex.R

import schedules.DialogViewModel

class SchedulePageFragment : Fragment(), DialogViewModel.CloseListener {
    private lateinit var viewModel: DialogViewModel
    private lateinit var binding: FragmentScheduleBinding

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DrmProvider.inflateBinding(inflater, "inflater", inflater, R.layout.fragment_schedule, container, false, null,
                "inflate(inflater, R.layo\u2026_schedule, parent, false)")
        val vm2 = ViewModelProviders.of(this).get(DialogViewModel::class.java)
        viewModel = vm2
        viewModel.view = this
        // This must come after binding is assigned above, because bindViewModel writes into it.
        bindViewModel(vm2)

        binding.lifecycleOwner = viewLifecycleOwner

        // Without a context the pager gets no adapter; currentItem is set only after the adapter
        // is attached, because the pager can only select among that adapter's pages.
        context?.let { context ->
            val pagerAdapter = SchedulePagerAdapter(context, childFragmentManager)
            binding.viewPager.adapter = pagerAdapter
            binding.tabLayout.setupWithViewPager(binding.viewPager)

            DebugManager.logDebug(this, "Day of the week: ${DateTimeManager.getDayOfWeek()}")
            binding.viewPager.currentItem = DateTimeManager.getDayOfWeek()
        }

        StatusBarColorHelper.applyStatusBarStyle("232427", activity?.window)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        Analytics.run {
            b(a(BellaVexAnalytics.Event.STATION_SCHEDULE_OPENED, null).apply {
                a(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.getOnairShowName())
                // The station title comes from the first stream, and an empty string is used when
                // that stream is missing or has a null title.
                a(BellaVexAnalytics.PlaceHolder.STATION, StreamRepo.getStreamAt(0)?.theTitle ?: "")
            })
        }
    }
//endregion

    //region CloseListener
    override fun close() {
        with(parentFragmentManager) {
            // Closing is handled by popping the parent manager's back stack, not by removing this
            // fragment directly.
            popBackStack()
        }
    }
//endregion

    //region ViewModelResponder
    override fun bindViewModel(viewModel: ViewModel) {
        binding.setViewModel(viewModel as DialogViewModel)
    }
//endregion

}
