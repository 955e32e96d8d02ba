/*
 * Holds the alert shown in the dialog as LiveData fields for data binding and records in
 * SharedPreferences that it was shown. init must run first: it fills the fields, adopts the repo's
 * alert list and binds itself to the view.
 */
package app.alert.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import logging.DebugManager as SdkUtils
import com.bellavex.model.alert.AlertItem
import com.bellavex.model.alert.FreeListenAlertRepo
import viewmodel.BaseViewModel
import viewmodel.BaseViewModel.BaseView

class AlertViewModel : BaseViewModel<AlertViewModel.AlertViewModelListener>() {

    var alertItem: AlertItem? = null
    var preferences: SharedPreferences? = null

    val imageUrl = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val body = MutableLiveData<String?>()

    var alerts = MutableLiveData<MutableList<AlertItem>>()

    fun init(alertItem: AlertItem?, alertRepo: FreeListenAlertRepo, preferences: SharedPreferences?) {
        SdkUtils.logDebug(this, "init()")
        this.alertItem = alertItem
        alerts = alertRepo.alerts
        this.preferences = preferences
        imageUrl.value = alertItem?.imageUrl
        title.value = alertItem?.title
        body.value = alertItem?.body
        view?.bindViewModel(this)
    }

    fun saveAlertShown() {
        // The key joins a prefix and the alert id, so id 7 gives "settings_alert_shown7" and a
        // null alert gives "settings_alert_shownnull".
        preferences?.edit()?.putBoolean("settings_alert_shown" + alertItem?.id, true)?.apply()
        // The repo's list is then posted again unchanged, so its observers run again after the
        // flag is saved.
        view?.saveAlertShown()

        /* force alert update */
        alerts.postValue(alerts.value)
    }

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

    interface AlertViewModelListener : BaseView<AlertViewModel> {
        fun saveAlertShown()
    }
}
