/*
 * Shows the live now/next screen and opens a live video screen when a live item is chosen.
 * onCreateView inflates the layout, gets the fragment-scoped NowNextViewModel, registers this
 * fragment as its view and loads the player and the current live item into it. It then binds the
 * view model through setViewModel. onLiveItem is the callback path back from the view model.
 */
package app.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders as k0_2
import app.binding.FragmentLiveBinding
import playback2.NowNextViewModel
import com.bellavex.model.live.LiveItem
import com.bellavex.model.live.LiveRepo
import com.bellavex.view.activity.base.BaseActivity
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import ui.video.LiveVideoFragment

class LiveFragment : Fragment(), NowNextViewModel.LiveItemListener {

    /**
     * Set only in onCreateView, so setViewModel must not run earlier or this lateinit access
     * throws.
     */
    lateinit var binding : FragmentLiveBinding

    override fun setViewModel(viewModel: NowNextViewModel?) {
        binding.setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false)

        val viewModel = k0_2.of(this).get(NowNextViewModel::class.java)
        // The view is set first because the cast below reads it back to hand the view model to the
        // binding.
        viewModel.view = this

        viewModel.init(Player.instance)

        viewModel.currentLive = LiveRepo.liveItem

        (viewModel.view as NowNextViewModel.LiveItemListener?)?.setViewModel(viewModel)

        // Lets the layout's LiveData bindings follow the view's lifetime rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onLiveItem(item: LiveItem?) {
        val activity = activity
        // Any other host activity makes this a no-op.
        if (activity is BaseActivity) {
            val fragment = LiveVideoFragment()

            val b = Bundle()
            // The item travels as a Serializable argument under "intent_live".
            b.putSerializable("intent_live", item)
            fragment.arguments = b

            activity.addFragmentOnTop2(fragment)
        }
    }
}
