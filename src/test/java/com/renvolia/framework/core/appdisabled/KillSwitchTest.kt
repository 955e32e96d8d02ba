package com.renvolia.framework.core.appdisabled

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/**
 * Kill-switch: on a device model the config feed blocks, the app's first screen shows the
 * disabled dialog, and its Exit button closes the app; so it does for every device once the
 * backend's config turns the app's "disabled" on.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class KillSwitchTest {

    @Test
    fun aBlockedDeviceShowsTheDisabledDialog_andExitClosesTheApp() {
        ShadowBuild.setModel("BV-Blocked-1")
        val (screen, dialog) = disabledDialog()
        assertEquals(screen.getString(R.string.app_disabled_for_device_dialog_error_text),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        HomeStart.until { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theConfigsDisabledFlagTurnedOnShowsTheDisabledDialog() {
        BackendServer.start().setConfig("app", "disabled", "true")
        val (screen, dialog) = disabledDialog()
        assertEquals(screen.getString(R.string.app_disabled_dialog_error_text),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())

        // Turned, the screen is made again, and the system makes the dialog again on it.
        screen.recreate()
        HomeStart.until { screen.isDestroyed }
    }

    /** The app's first screen, once it shows the disabled dialog, and that dialog. */
    private fun disabledDialog(): Pair<AppCompatActivity, AlertDialog> {
        val screen = AppStart.run(1, null)[0] as AppCompatActivity
        val fragment = { screen.supportFragmentManager.findFragmentByTag("AppDisabledDialog") as DialogFragment? }
        HomeStart.until { fragment()?.dialog?.isShowing == true }
        return screen to fragment()!!.dialog as AlertDialog
    }
}
