/*
 * Bottom-sheet fragment that shows one of five intro overlays, picked by an integer stored in its
 * arguments. newInstance writes the integer, onAttach reads it into overlayType, and onCreateView
 * inflates the binding, gets the fragment-scoped IntroOverlayViewModel, fills its title and body
 * strings for that type and binds it. onCreateDialog attaches BottomSheetShowListener so the sheet
 * is adjusted each time the dialog is shown.
 */
package app.overlay

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel as h0_2
import androidx.lifecycle.ViewModelProviders as k0_2
import app.binding.FragmentIntroductionOverlayBinding
import logging.DebugManager as SdkUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ie.communicorp.bellavex.R
import intro.IntroOverlayViewModel

class IntroOverlayFragment : BottomSheetDialogFragment(), IntroOverlayViewModel.Listener {

    companion object Factory {
        fun newInstance(intoverlay: Int): IntroOverlayFragment {
            val fragment = IntroOverlayFragment()
            val args = Bundle()
            // The Int is boxed and stored as a Serializable that getInt in onAttach reads back;
            // for example newInstance(2) gives overlayType 2 and the podcast title and body.
            args.putSerializable("intent_overlay", intoverlay)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: FragmentIntroductionOverlayBinding

    /**
     * Stays 0, which selects the home texts, when no arguments were set.
     */
    var overlayType: Int = 0
    override fun bindViewModel(vm: h0_2) {
        val introViewModel = vm as IntroOverlayViewModel
        binding.setViewModel(introViewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        //gets the int representing which (Home, Radio, Podcasts,...) intro ot import
        val args = arguments
        // Read in onAttach because it runs before onCreateView, which relies on overlayType.
        if (args != null) {
            overlayType = args.getInt("intent_overlay")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the fragment's own dialog theme, so the dialog takes the style set on the
        // fragment.
        val baseDialog = BottomSheetDialog(requireContext(), theme)

        baseDialog.setOnShowListener(BottomSheetShowListener(this, baseDialog))
        return baseDialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        SdkUtils.logDebug(this, "onCreateView()")
        // Set the layout
        binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.fragment_introduction_overlay, container, false, null
        ) as FragmentIntroductionOverlayBinding

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes for as long as the fragment exists.
        val vm = k0_2.of(this).get(IntroOverlayViewModel::class.java)
        // view must be set here because the bindViewModel call below reads it back.
        vm.view = this

        //get the int telling which (Home, Radio, Podcasts...) section of overlay to import
        val overlayType = this.overlayType

        val res = resources
        vm.overlayType.setValue(overlayType)

        val title = vm.title
        val body = vm.body

        // Types outside 0 to 4 leave title and body with whatever values they already held.
        when (overlayType) {
            0 -> {
                title.setValue(res.getString(R.string.intro_overlay_title_home))
                body.setValue(res.getString(R.string.intro_overlay_home))
            }
            1 -> {
                title.setValue(res.getString(R.string.intro_overlay_radio_title))
                body.setValue(res.getString(R.string.intro_overlay_radio))
            }
            2 -> {
                title.setValue(res.getString(R.string.intro_overlay_podcast_title))
                body.setValue(res.getString(R.string.intro_overlay_podcast))
            }
            3 -> {
                title.setValue(res.getString(R.string.intro_overlay_music_title))
                body.setValue(res.getString(R.string.intro_overlay_music))
            }
            4 -> {
                title.setValue(res.getString(R.string.intro_overlay_like_title))
                body.setValue(res.getString(R.string.intro_overlay_like))
            }
        }

        // view was set to this fragment above, so this calls the fragment's own bindViewModel,
        // which needs binding to have been inflated first since it is lateinit.
        val listener = vm.view as IntroOverlayViewModel.Listener?
        listener?.bindViewModel(vm)

        // Finish off the binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
