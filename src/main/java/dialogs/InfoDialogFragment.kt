/*
 * Bottom sheet that shows the title, date, duration and description of the podcast that Player
 * currently holds. onCreateView fetches a StringViewModel scoped to the fragment and fills its
 * first, second and third values from Player.currentService. It then binds the model to the
 * layout, with this fragment as lifecycle owner. If the current service is not a PodcastItem, the
 * values are left as they were.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import app.binding.FragmentInfoDialogBinding
import app.debug.StringViewModel
import logging.DebugManager as SdkUtils

import com.bellavex.model.podcasts.PodcastItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renvolia.framework.player.Player

import ie.communicorp.bellavex.R

class InfoDialogFragment : BottomSheetDialogFragment(), StringViewModel.Listener
{
    private lateinit var binding: FragmentInfoDialogBinding

    override fun bindViewModel(viewModel: ViewModel)
    {
        with(binding)
        {
            setViewModel(viewModel as StringViewModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        SdkUtils.logDebug(this,"onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_dialog, container, false)
        ViewModelProviders.of(this).get(StringViewModel::class.java).also {
            it.view = this
            SdkUtils.logDebug(it, "init()")
            (Player.currentService as? PodcastItem)?.also { podcast ->
                SdkUtils.logDebug(it, "podcast: $podcast")
                it.first.value = podcast.theTitle
                // Joins the two fields with " - ", so a date D and a duration T show as "D - T".
                it.second.value = "${podcast.date} - ${podcast.duration}"
                it.third.value = podcast.contentDescription
            }
            (it.view as StringViewModel.Listener?)?.bindViewModel(it) // bind viewModel to this (the view)
        }
        // Needed for the LiveData values set above to reach the layout's views.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    /**
     * The text is filled in when the view is created; there is nothing to reload.
     */
    override fun onRefresh()
    {
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
