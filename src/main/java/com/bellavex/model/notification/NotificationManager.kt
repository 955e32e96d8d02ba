package com.bellavex.model.notification

import androidx.core.content.edit
import com.bellavex.App
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.user.ReportingManager

/**
 * The user's choices about notifications of new episodes, per series.
 */
object NotificationManager {

    /**
     * Turns on notifications of a series: kept in the settings under "SettingsNotificationSeries"
     * plus the series id, shown on the series, and reported to the API.
     */
    fun addPreference(series: SeriesItem) {
        App.session?.preferences?.edit(commit = true) { putBoolean("SettingsNotificationSeries" + series.id, true) }
        series.notificationEnabled.value = true
        ReportingManager.reportNotificationPreference(series, true)
    }
}
