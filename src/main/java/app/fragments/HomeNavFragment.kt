/*
 * Gives home-screen fragments shared navigation: opening the profile screen, pushing a new search
 * screen over the home content, and wiring the player bar's cast button into the player's
 * media-router setup. onRetry does anything only when the host activity is a HomeActivity, because
 * it uses that activity's fragment manager and content frame. The open methods are overridable
 * hooks, while bindMediaRouteButton is final and does nothing for a null binding.
 */
package app.fragments

import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import app.binding.PlayerBarBinding
import logging.DebugManager as SdkUtils
import android.transition.Fade as AlphaTransition
import android.transition.Transition as BaseTransition
import android.transition.Fade as FadeTransition
import android.transition.TransitionSet
import cast.MediaRouteIcons
import com.bellavex.model.search.SearchRepo
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.profile.ProfileActivity
import com.bellavex.view.fragment.search.SearchFragment
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

open class HomeNavFragment : BaseItemFragment() {


    open fun onNavigateBack() {
        startActivity(Intent(context, ProfileActivity::class.java))
    }

    /**
     * Previous search state is cleared before the new SearchFragment is built; when the fragment
     * is detached or hosted elsewhere, nothing happens at all.
     */
    open fun onRetry() {
        val act = activity
        if (act != null && act is HomeActivity) {
            SearchRepo.clearSearch()
            val fragment: Fragment = SearchFragment()
            SdkUtils.logDebug(act, "addFragmentOnTop(${SearchFragment::class.java.simpleName})")
            SdkUtils.logDebug(act, "fragmentManager.getBackStackEntryCount: ${act.supportFragmentManager.backStackEntryCount}")
            // Enter transition for the search screen
            val fade: BaseTransition = FadeTransition()
            val alpha: BaseTransition = AlphaTransition()
            alpha.interpolator = AccelerateDecelerateInterpolator()
            // Only the first fade gets the 300 ms duration and only the second gets the eased
            // interpolator; a TransitionSet runs its members together by default, and the set
            // becomes the search screen's enter transition.
            fade.duration = 300L
            val transitionSet = TransitionSet()
            transitionSet.addTransition(fade)
            transitionSet.addTransition(alpha)
            fragment.enterTransition = transitionSet
            // Fragment transaction on the content frame, named after the search fragment
            val transaction = act.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.lytContentFrame, fragment, null)
            // Because the replace is added to the back stack under the fragment's simple name,
            // Back pops the search screen and restores the earlier content of lytContentFrame.
            transaction.addToBackStack(SearchFragment::class.java.simpleName)
            transaction.commit()
        }
    }

    /**
     * Called when the page is hidden behind another tab; a page with nothing to pause does
     * nothing.
     */
    open fun onPageHidden() {
    }

    fun bindMediaRouteButton(binding: PlayerBarBinding?) {
        if (binding != null) {
            // With no attached context the drawable is null, and that null is still handed to the
            // button.
            val drawable = if (context != null) MediaRouteIcons.getDrawable(context!!) else null
            val btnCast = binding.btnCast
            btnCast.setRemoteIndicatorDrawable(drawable)
            Player.config.audioConfig.addMediaRouterButton(btnCast)
            // The button is registered with the player's audio config before discovery starts, and
            // jumpDrawablesToCurrentState then skips any pending drawable state animation.
            Player.config.audioConfig.startDiscovery()
            btnCast.jumpDrawablesToCurrentState()
        }
    }
}
