package debug.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast

/**
 * Tester tools: shaking the phone opens the debug dialog on its home page; its tester login takes the
 * passcode, refuses a wrong one and, with the right one, marks this install as a tester.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class TesterToolsTest {

    @Test
    fun aShakeOpensTheTesterToolsWhoseLoginTakesThePasscode() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer) // the phone has one
        val home = HomeStart.open()

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(40f, 0f, 0f)).build())
        var dialog: DebugDialogFragment? = null
        HomeStart.until {
            dialog = home.supportFragmentManager.fragments.filterIsInstance<DebugDialogFragment>().firstOrNull()
            // It opens on its home page.
            dialog?.view != null && dialog!!.binding.toolbar.title == app.getString(R.string.debug_dialog_home_title)
        }
        dialog!!.requireView().findViewById<View>(R.id.debugTesterLogin).performClick()
        HomeStart.until { dialog!!.view?.findViewById<EditText>(R.id.debugPasscode) != null }
        val passcode = dialog!!.requireView().findViewById<EditText>(R.id.debugPasscode)

        passcode.setText("1111")
        HomeStart.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.debug_login_incorrect_password), ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_aim_tester", false))

        passcode.setText("1928")
        HomeStart.until { PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_aim_tester", false) }
        HomeStart.until { dialog!!.view?.findViewById<View>(R.id.debugTesterLogin)?.visibility == View.GONE }
    }
}
