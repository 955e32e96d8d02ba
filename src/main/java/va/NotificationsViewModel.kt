package va

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The notification settings screen (activity_notifications): the news-and-updates switch, kept in
 * the app's preferences; the followed series are listed by the screen itself.
 */
class NotificationsViewModel : ViewModel() {

    interface NotificationsCallbacks {
        fun attachViewModel(viewModel: ViewModel)
        fun finish()
    }

    var view: NotificationsCallbacks? = null
    var preferences: SharedPreferences? = null

    val newsAndUpdates = MutableLiveData<Boolean?>()

    fun onNewsAndUpdatesChanged(checked: Boolean) {
        newsAndUpdates.value = checked
        preferences?.edit()?.putBoolean("SettingsNewsAndUpdates", checked)?.apply()
    }

    fun onCloseClick() {
        view?.finish()
    }
}
