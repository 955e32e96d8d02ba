/*
 * Shows the signed-in user's profile and settings screen. onCreate gets a ProfileViewModel, makes
 * this activity its view, and fills its LiveData from the session user, stored preferences and
 * display metrics, then binds the model into the layout. The view model calls back through the
 * ProfileView methods, which open browser, help, chooser and notification screens, rate or share
 * the app, show the consent notice, or sign out. Both sign-out paths stop playback, clear the
 * session and the API token, then relaunch the app's launch activity with a sign-in flag.
 */
package com.bellavex.view.activity.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import binding.ProfileBinding
import com.bellavex.App as AppInstance
import com.bellavex.model.api.Api
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.serendipity.SerendipityManager
import com.bellavex.model.share.ShareManager
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.browser.BrowserActivity
import com.bellavex.view.activity.chooseinterest.ChooseInterestActivity
import com.bellavex.view.activity.choosestation.ChooseStationActivity
import com.bellavex.view.activity.help.HelpActivity
import com.bellavex.view.activity.notifications.NotificationsActivity
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import io.didomi.sdk.Didomi
import java.net.URLDecoder
import logging.logDebug
import profile.ProfileViewModel
import session.AppSession

class ProfileActivity : BaseActivity(), ProfileViewModel.ProfileView {
    lateinit var binding: ProfileBinding

    /**
     * Read once when the activity is constructed and nullable, so each URL lookup below uses a
     * safe call and can put a null url extra.
     */
    val remoteConfig = Core.getFeedConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // restart if needed
        if (needsCoreRestart()) {
            // Leaves onCreate early, so binding and the view model are never set on this path and
            // nothing below may be assumed initialised.
            return
        }

        // bind view model
        binding = DataBindingUtil.setContentView<ProfileBinding>(this, R.layout.activity_profile)

        // ViewModelProviders keeps one ProfileViewModel per activity scope, so after a
        // configuration change the same instance returns and view is pointed at the new activity.
        val viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        viewModel.view = this

        // handle args
        fun args() {
            // The cast throws if currentUser() returns null or a user of another type, because
            // there is no fallback.
            val currentUser = AppSession.getInstance().currentUser() as ShuffleUser
            val preferences = AppInstance.session?.preferences

            val displayMetrics: DisplayMetrics = resources.displayMetrics

            // populate data
            viewModel.user = currentUser
            // URLDecoder turns a plus sign into a space, and it throws on a malformed percent
            // sequence, which would end onCreate.
            viewModel.name.value = URLDecoder.decode(currentUser.name, "UTF-8")
            viewModel.email.value = currentUser.email

            viewModel.preferences = preferences
            // When preferences is null, each of these settings gets null rather than false.
            viewModel.wifiOnly.value = preferences?.getBoolean("SettingsWifiOnly", false)
            viewModel.autoDeleteDownloads.value = preferences?.getBoolean("SettingsAutoDeleteDownloads", false) // default is false
            viewModel.hdStreams.value = preferences?.getBoolean("SettingsHDStreams", false) // default is false

            val dataStringBuilder = StringBuilder()
            // Device details are best effort: any failure is swallowed, and whatever text was
            // appended so far is still shown.
            try {
                dataStringBuilder.append("Device:\n")

                dataStringBuilder.append(Build.MANUFACTURER)
                        .append(" ")
                        .append(Build.MODEL)
                        .append("\n")

                // Pixels divided by density give dp. For example, 1080x2340 px at density 2.625
                // gives 411x891 dp after toInt() truncation.
                val dpHeight = displayMetrics.heightPixels / displayMetrics.density
                val dpWidth = displayMetrics.widthPixels / displayMetrics.density

                dataStringBuilder.append(displayMetrics.widthPixels)
                        .append("x")
                        .append(displayMetrics.heightPixels)
                        .append("px (")
                        .append(dpWidth.toInt())
                        .append("x")
                        .append(dpHeight.toInt())
                        .append("dp)")
            } catch (e: Throwable) {
            }
            viewModel.deviceInfo.value = dataStringBuilder.toString()

            // The key has the user's uid appended, so each account keeps its own marketing choice
            // on a shared device.
            viewModel.marketingOptIn.value = preferences?.getBoolean(
                    "SettingMarketingOptIn${currentUser.uid}",
                    false) // default is false

            // Compares the session's appId with a fixed id, and a null session makes this false.
            viewModel.isDigicel.value = AppInstance.session?.appId == "digicel"

            viewModel.notGuest.value = currentUser.isGuest.not()
        }

        // get all args
        args()

        (viewModel.view as ProfileViewModel.ProfileView?)?.bindViewModel(viewModel)

        // The lifecycle owner lets the layout observe the view model's LiveData, and vm has
        // already been assigned by bindViewModel.
        binding.lifecycleOwner = this
    }

    override fun openTerms() {
        logDebug("terms()")
        val intent = Intent(this, BrowserActivity::class.java)

        logDebug("privacyUrl: ${remoteConfig?.getValue("urls", "termsUrl")}")
        intent.putExtra("title", getString(R.string.terms_title))
        // The url comes from the "urls" group of the feed config and is passed to BrowserActivity
        // along with a localised title.
        intent.putExtra("url", remoteConfig?.getValue("urls", "termsUrl"))

        startActivity(intent)
    }

    override fun openHelp() {
        logDebug("help()")
        startActivity(Intent(this, HelpActivity::class.java))
    }

    override fun openPrivacy() {
        logDebug("privacy()")
        val intent = Intent(this, BrowserActivity::class.java)

        logDebug("privacyUrl: ${remoteConfig?.getValue("urls", "privacyUrl")}")
        intent.putExtra("title", getString(R.string.privacy_title))
        intent.putExtra("url", remoteConfig?.getValue("urls", "privacyUrl"))

        startActivity(intent)
    }

    override fun showDidomiNotice() {
        Didomi.getInstance().forceShowNotice(this)
    }

    override fun rateApp() {
        logDebug("rate()")
        try {
            // Tries the store's market scheme first. If no activity handles it, the catch opens
            // the same listing in a browser via the web address.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun changeInterests2() {
        logDebug("changeInterests()")
        val intent = Intent(this, ChooseInterestActivity::class.java)
        // Sends backVisible=true, the same extra changeFavourites2 passes to the station chooser.
        intent.putExtra("backVisible", true)
        startActivity(intent)
    }

    override fun changeFavourites2() {
        logDebug("changeFavourites()")
        val intent = Intent(this, ChooseStationActivity::class.java)
        intent.putExtra("backVisible", true)
        startActivity(intent)
    }

    override fun share2() {
        logDebug("share()")
        ShareManager.share()
    }

    override fun openNotifications() {
        logDebug("notifications()")
        startActivity(Intent(this, NotificationsActivity::class.java))
    }

    override fun signOutAndClearData() {
        logDebug("signOut()")

        // Playback stops before the session and token are cleared. The stored device id, the
        // RevenueCatManager login and the analytics user are then dropped or refreshed before the
        // app restarts.
        Player.instance.stop()

        AppSession.getInstance().clear()

        Api.clearUserAuthorizationToken()

        AppInstance.session?.preferences?.edit()?.remove("DIGICEL_REAL_UDID")?.apply()

        RevenueCatManager.logout()

        // update analytics
        SerendipityManager.updateUserAnalytics()

        // return to start
        val startIntent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        // getLaunchIntentForPackage can return null, and then nothing is started and the user
        // stays here. Otherwise the launch activity gets intent_force_sign_in=true.
        startIntent?.putExtra("intent_force_sign_in", true)
        startIntent?.apply {
            // CLEAR_TOP with NEW_TASK brings up the launch activity and removes the activities
            // above it in its task, this screen included.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    /**
     * Works like signOutAndClearData but leaves the stored device id, the RevenueCatManager login
     * and the analytics update untouched.
     */
    override fun signOutAndRestart() {
        logDebug("signOut()")

        Player.instance.stop()

        AppSession.getInstance().clear()

        Api.clearUserAuthorizationToken()

        // return to start
        val startIntent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        startIntent?.putExtra("intent_force_sign_in", true)
        startIntent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    override fun bindViewModel(viewModel: ViewModel) {
        // The cast accepts null, but a ViewModel of any other type throws ClassCastException.
        binding.vm = viewModel as ProfileViewModel?
    }
}
