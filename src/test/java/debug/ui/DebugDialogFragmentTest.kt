package debug.ui

import android.os.Looper
import androidx.preference.PreferenceManager
import app.debugui.DebugHomeFragment
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ui.login.LoginDialogFragment

/**
 * Job 42, tester tools: the debug dialog opens on its home page; up leads to the tester login,
 * where a wrong code is refused with a message and the right one marks the device a tester's
 * and returns home.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class DebugDialogFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aWrongCodeIsRefused_andTheRightOneMakesTheDeviceATesters() {
        AppStart.markOnboardingShown()
        val home = AppStart.run(2, null)[1] as HomeActivity
        val app = RuntimeEnvironment.getApplication()
        val debug = DebugDialogFragment()
        debug.show(home.supportFragmentManager, "debug")
        idle()
        assertEquals(app.getString(R.string.debug_dialog_home_title), debug.binding.toolbar.title)

        (debug.childFragmentManager.fragments.last() as DebugHomeFragment).onNavigateUp()
        idle()
        val login = debug.childFragmentManager.fragments.last() as LoginDialogFragment
        login.binding.viewModel!!.passcodeLiveData.value = "0000"
        assertEquals(app.getString(R.string.debug_login_incorrect_password), ShadowToast.getTextOfLatestToast())
        val tester = PreferenceManager.getDefaultSharedPreferences(app)
        assertFalse(tester.getBoolean("is_aim_tester", false))

        login.binding.viewModel!!.passcodeLiveData.value = "1928"
        idle()
        assertTrue(tester.getBoolean("is_aim_tester", false))
        assertTrue(debug.childFragmentManager.fragments.last() is DebugHomeFragment)
    }
}
