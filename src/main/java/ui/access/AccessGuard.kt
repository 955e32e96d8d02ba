/*
 * Gates screens and playback by user type, app id and purchases, asking the listener view to
 * redirect when access is refused. Each check returns true when access is refused and false when
 * the content may open. In the "digicel" app the account checks defer to validateDigicelAccount,
 * which builds a redirect intent for a missing ID, a wrong identity type or a lapsed plan. In
 * other apps guests are sent back. Paywalled items are checked against RevenueCatManager
 * purchases.
 */
package ui.access

import android.content.Intent
import com.bellavex.App as AppInstance
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.digicelrestrictcontent.DigicelRestrictContentActivity
import com.bellavex.view.activity.digicelweb.DigicelWebActivity
import logging.DebugManager as SdkUtils
import session.AppSession as SessionManager
import viewmodel.BaseViewModel

abstract class AccessGuard<Z: AccessGuard.AccessListener<*>>(): BaseViewModel<Z>() {

    fun checkDefaultAccess(): Boolean {
        val user = SessionManager.getInstance().user as ShuffleUser
        // The validation result is inverted here: validateDigicelAccount returns true for a usable
        // account, while these checks return true when access is refused. Guests of that app are
        // never sent back by this branch.
        if(AppInstance.session?.appId == "digicel"){
            return !validateDigicelAccount(user)
        } else if(user.isGuest){
            view?.goBack()
            return true
        }
        return false
    }

    fun checkUserAccess(): Boolean {
        val user = SessionManager.getInstance().user as ShuffleUser
        if(AppInstance.session?.appId == "digicel"){
            return !validateDigicelAccount(user)
        } else if(user.isGuest){
            view?.goBack()
            return true
        }
        return false
    }

    fun checkGuestAccess(): Boolean {
        val user = SessionManager.getInstance().user as ShuffleUser
        // This check never calls validateDigicelAccount, so a "digicel" user always passes it.
        if (user.isGuest && AppInstance.session?.appId != "digicel") {
            view?.goBack()
            return true
        }
        return false
    }

    fun checkPodcastAccess(podcastItem: PodcastItem?): Boolean {
        // A null item skips the item rules and reaches the guest check, where the null-safe
        // isExplicit test is false, so the method returns false.
        if (podcastItem == null) {
            // nothing to check on a missing item here
        } else if (podcastItem.isTrailer == true) {
            return false
        } else if (podcastItem.paywall == true && !RevenueCatManager.isPurchased(
                podcastItem
            )
        ) {
            // Example: a paywalled, unpurchased item with trials on but FreeListenRepo.canPlay()
            // false opens the series looked up by seriesId and returns true.
            if (RevenueCatManager.hasTrials && FreeListenRepo.canPlay()) {
                return false
            }
            view?.openSeries(SeriesRepo.getSeries(podcastItem.seriesId))
            return true
        }
        // Guests outside "digicel" may not play explicit items; trailers and trial plays have
        // already returned false and skip this rule.
        if((SessionManager.getInstance().user as ShuffleUser).isGuest && podcastItem?.isExplicit == true && AppInstance.session?.appId != "digicel"){
            view?.goBack()
            return true
        }
        return false
    }

    fun checkSeriesAccess(series: SeriesItem?): Boolean {
        val user = SessionManager.getInstance().user as ShuffleUser
        // In "digicel" only the account validation decides, and the paywall check below is never
        // reached.
        if(AppInstance.session?.appId == "digicel"){
            return !validateDigicelAccount(user)
        } else if (user.isGuest) {
            view?.goBack()
            return true
        }
        if(series?.paywall == true && !RevenueCatManager.isPurchased(series)){
            view?.openSeries(series)
            return true
        }
        return false
    }


    fun validateDigicelAccount(user: ShuffleUser): Boolean{
        SdkUtils.logFine(this, "checkValidDigicelAccount()")
        SdkUtils.logFine(this, "user: $user")
        var intent: Intent? = null
        // Branches are tried in order, so at most one intent is built: a missing ID opens
        // DigicelWebActivity; otherwise an identity type without "DIGICEL" gives error type 1, and
        // hasValidPlan == false gives type 0. A null hasValidPlan passes.
        if(user.digicelId == null){
            SdkUtils.logFine(this, "user.digicelId == null")
            intent = Intent(AppInstance.session?.context, DigicelWebActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else if(!user.digicelIdentityType.contains("DIGICEL")){
            SdkUtils.logFine(this, "user.digicelIdentityType == DIGICEL")
            intent = Intent(AppInstance.session?.context, DigicelRestrictContentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("digicel_error_type_extra", 1)
        } else if(user.hasValidPlan == false){
            SdkUtils.logFine(this, "user.hasValidPlan == false")
            intent = Intent(AppInstance.session?.context, DigicelRestrictContentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("digicel_error_type_extra", 0)
        }
        // A return of false means a redirect was handed to the view; true means no intent was
        // built and the account may continue.
        intent?.let {
            view?.launchIntent(it)
            return false
        }
        return true
    }

    /**
     * Listen to the VM changes, this uses the same listener as the BaseViewModel
     */
    interface AccessListener<Z: BaseViewModel<*>>: BaseViewModel.BaseView<Z> {
        fun launchIntent(intent: Intent)
        fun goBack()
        fun openSeries(series: SeriesItem?)

    }

    /**
     * A listener of a presenter, which hears the access redirects like any AccessListener.
     */
    interface BaseListener<Z: BaseViewModel<*>>: AccessListener<Z>

}
