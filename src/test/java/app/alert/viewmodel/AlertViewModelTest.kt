package app.alert.viewmodel

import android.content.Context
import com.bellavex.model.alert.AlertItem
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AlertViewModelTest {

    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("alert_test", Context.MODE_PRIVATE)

    @Test
    fun shownAlertIsStoredUnderItsIdAndTheViewIsTold() {
        var told = 0
        val model = AlertViewModel()
        model.view = object : AlertViewModel.AlertViewModelListener {
            override fun saveAlertShown() { told++ }
        }
        model.alertItem = AlertItem().apply { id = 7 }
        model.preferences = preferences

        model.saveAlertShown()

        assertTrue(preferences.getBoolean("settings_alert_shown7", false))
        assertEquals(1, told)
    }

    @Test
    fun alertWithoutItemIsStoredUnderNull() {
        val model = AlertViewModel()
        model.preferences = preferences

        model.saveAlertShown()

        assertTrue(preferences.getBoolean("settings_alert_shownnull", false))
    }
}
