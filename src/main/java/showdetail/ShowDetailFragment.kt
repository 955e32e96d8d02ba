package showdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import logging.logDebug
import app.podcasts.DataObserver
import binding.FragmentShowDetailBinding
import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.model.showdetail.ShowDetailRepo
import com.bellavex.model.shows.ShowItem
import ie.communicorp.bellavex.R

/**
 * A show's page: its podcasts, series and listen-back episodes, one tab each. Opened on top of the
 * current screen with the show under "intent_show" and, from the schedule, the slot under
 * "intent_schedule" (null from search and deep links).
 */
class ShowDetailFragment : Fragment() {

    lateinit var binding: FragmentShowDetailBinding

    var show: ShowItem? = null
    var schedule: ScheduleItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        show = arguments?.getSerializable("intent_show") as? ShowItem
        schedule = arguments?.getSerializable("intent_schedule") as? ScheduleItem
        logDebug(this, "onCreateView(${show?.id})")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_detail, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.item = show

        // Each of the three lists rebuilds the tabs when it changes; a tab shows only when its
        // list has items.
        val observer = DataObserver(this, 1)
        ShowDetailRepo.podcasts.observe(viewLifecycleOwner, observer)
        ShowDetailRepo.series.observe(viewLifecycleOwner, observer)
        ShowDetailRepo.pelneFen.observe(viewLifecycleOwner, observer)

        // Starts the show's three feeds; without a show the page stays empty.
        show?.let { ShowDetailRepo.init(it) }
        return binding.root
    }
}
