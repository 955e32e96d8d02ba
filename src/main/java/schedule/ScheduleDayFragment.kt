/*
 * Shows one day's schedule in a vertical list. The day index and a today flag come from the
 * fragment arguments, a ScheduleViewModel is seeded with that day's schedule from ScheduleRepo,
 * and a ScheduleDayObserver pushes each list update into the ScheduleDayAdapter.
 * onScheduleSelected opens a ShowDetailFragment on top of the hosting BaseActivity. onAttach must
 * read the arguments before onCreateView uses position.
 */
package schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.drm.DrmProvider
import logging.DebugManager

import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.shows.ShowRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.radio.ScheduleDayAdapter
import com.renvolia.framework.player.Player

import databinding.FragmentScheduleDayBinding

import ie.communicorp.bellavex.R

import schedules.ScheduleViewModel
import showdetail.ShowDetailFragment

class ScheduleDayFragment : Fragment(), ScheduleViewModel.ScheduleListener {

    companion object {
        /**
         * Tells ScheduleDayObserver to take its branch that fills this fragment's adapter.
         */
        private const val KIND_CALLBACK = 0
    }

    private lateinit var viewModel: ScheduleViewModel
    private lateinit var binding: FragmentScheduleDayBinding
    /**
     * Day index passed to ScheduleRepo.getSelectedSchedule; it stays 0 when the argument is
     * absent.
     */
    private var position = 0
    private var today = false
    var adapter: ScheduleDayAdapter? = null
//endregion

    //region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.run {
            // Read before onCreateView so that the schedule lookup and the adapter get these
            // values; missing keys fall back to day 0 and not today.
            position = getInt("intent_position", 0)
            today = getBoolean("intent_today", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DrmProvider.inflateBinding(inflater, "inflater", inflater, R.layout.fragment_schedule_day, container, false, null,
                "inflate(inflater, R.layo\u2026edule_day, parent, false)")
        val vm2 = ViewModelProviders.of(this).get(ScheduleViewModel::class.java)
        viewModel = vm2
        viewModel.listener = this
        // The value is set before observe is called, so the observer receives this list once the
        // view lifecycle becomes active.
        viewModel.schedules.setValue(ScheduleRepo.getSelectedSchedule(position))
        // Through the listener set just above, this reaches this fragment's bindViewModel, which
        // invalidates all bindings.
        vm2.listener?.bindViewModel(vm2)

        // Needed so bindings in the layout follow this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = ScheduleDayAdapter(Player, today, this, viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        //Observe the list of schedule items.
        viewModel.schedules.observe(viewLifecycleOwner, ScheduleDayObserver(this, KIND_CALLBACK))
        return binding.root
    }
//endregion

    //region Callbacks
    override fun bindViewModel(viewModel: ViewModel) {
        binding.invalidateAll()
    }

    override fun onDestroy() {
        super.onDestroy()

        //Unbind from the view model.
        if(::binding.isInitialized) {
            // The check is needed because onDestroy can run without onCreateView ever assigning
            // binding; detaching the adapter drops the list's references to this fragment.
            adapter?.lifecycleOwner = null
            binding.recyclerView.adapter = null
        }
    }
    //endregion

    //region ScheduleListener
    override fun onScheduleSelected(schedule: ScheduleItem) {
        DebugManager.logDebug(this, "onSchedule($schedule)")
        activity?.let { vActivity ->
            if (vActivity is BaseActivity) {
                val show = ShowRepo.getShow(schedule.showId)
                // A showId with no matching show in ShowRepo gets a long toast instead of
                // navigation.
                if (show != null) {
                    val fragment = ShowDetailFragment()
                    fragment.arguments = Bundle().apply {
                        putSerializable("intent_show", show)
                        putSerializable("intent_schedule", schedule)
                    }
                    vActivity.addFragmentOnTop2(fragment)
                } else {
                    Toast.makeText(vActivity, getString(R.string.error_no_show), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
//endregion

}
