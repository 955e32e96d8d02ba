package profile

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellavex.model.user.ShuffleUser

/**
 * The profile and settings screen (activity_profile): who is signed in, the switches kept in the
 * app's preferences, and the links and actions of the screen, each passed to the view.
 */
class ProfileViewModel : ViewModel() {

    interface ProfileView {
        fun bindViewModel(viewModel: ViewModel)
        fun openTerms()
        fun openHelp()
        fun openPrivacy()
        fun showDidomiNotice()
        fun rateApp()
        fun changeInterests2()
        fun changeFavourites2()
        fun share2()
        fun openNotifications()
        fun signOutAndClearData()
        fun signOutAndRestart()
    }

    var view: ProfileView? = null
    var user: ShuffleUser? = null
    var preferences: SharedPreferences? = null

    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val deviceInfo = MutableLiveData<String>()
    val wifiOnly = MutableLiveData<Boolean?>()
    val autoDeleteDownloads = MutableLiveData<Boolean?>()
    val hdStreams = MutableLiveData<Boolean?>()
    val marketingOptIn = MutableLiveData<Boolean?>()
    val isDigicel = MutableLiveData<Boolean>()
    val notGuest = MutableLiveData<Boolean>()

    // switches: each one is stored under the key the rest of the app reads

    fun onWifiOnlyChanged(checked: Boolean) = store("SettingsWifiOnly", checked, wifiOnly)

    fun onAutoDeleteDownloadsChanged(checked: Boolean) = store("SettingsAutoDeleteDownloads", checked, autoDeleteDownloads)

    fun onHdStreamsChanged(checked: Boolean) = store("SettingsHDStreams", checked, hdStreams)

    fun onMarketingOptInChanged(checked: Boolean) = store("SettingMarketingOptIn${user?.uid}", checked, marketingOptIn)

    private fun store(key: String, checked: Boolean, value: MutableLiveData<Boolean?>) {
        value.value = checked
        preferences?.edit()?.putBoolean(key, checked)?.apply()
    }

    // links and actions

    fun onTermsClick() { view?.openTerms() }
    fun onHelpClick() { view?.openHelp() }
    fun onPrivacyClick() { view?.openPrivacy() }
    fun onConsentClick() { view?.showDidomiNotice() }
    fun onRateClick() { view?.rateApp() }
    fun onInterestsClick() { view?.changeInterests2() }
    fun onFavouritesClick() { view?.changeFavourites2() }
    fun onShareClick() { view?.share2() }
    fun onNotificationsClick() { view?.openNotifications() }
    fun onSignOutClick() { view?.signOutAndClearData() }
    fun onSignInClick() { view?.signOutAndRestart() }
}
