package com.renvolia.framework.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.podcasts2.PodcastMyEpisodesFragment
import com.google.android.material.tabs.TabLayout
import com.bellavex.view.fragment.home.podcasts.PodcastDialogFragment
import com.bellavex.App
import com.bellavex.BellaVexApplication
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.login.password.ATPasswordActivity
import com.bellavex.view.activity.login.EmailFlow
import com.bellavex.view.activity.player.PlayerScreenTest
import com.bellavex.view.activity.profile.ProfileActivity
import com.bellavex.view.fragment.home.podcasts.EpisodeOptions
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import android.app.DownloadManager as PlatformDownloads

/**
 * Download an episode: from an episode's options sheet the user taps Download; the episode's
 * audio is enqueued with the platform download manager, and once it has finished the app's
 * downloads list holds it and My Episodes lists it, its options button opening the options sheet
 * as on any episode row. With "Wi-Fi only" on, mobile data starts no download, from the sheet or
 * from the player screen's Download.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class DownloadEpisodeTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val platform get() = app.getSystemService(Context.DOWNLOAD_SERVICE) as PlatformDownloads

    @Before
    fun onMobileData() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** From home, the first episode found for "prank": its options sheet's Download. */
    private fun tapDownload(wifiOnly: Boolean): HomeActivity {
        val home = HomeStart.open()
        if (wifiOnly) {
            home.findViewById<View>(R.id.profileButton).performClick()
            HomeStart.next(ProfileActivity::class.java).apply { findViewById<View>(R.id.profileWifiOnly).performClick() }.onBackPressedDispatcher.onBackPressed()
        }
        val sheet = EpisodeOptions.open(home, "prank")
        assertEquals("Prank Call Friday", sheet.requireView().findViewById<TextView>(R.id.podcastTitle).text.toString())
        EpisodeOptions.tap(sheet, R.id.downloadButton)
        return home
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun onMobileDataWithWifiOnlyOff_theEpisodeIsDownloadedAndListed() {
        val home = tapDownload(wifiOnly = false)
        HomeStart.until { shadowOf(platform).requestCount == 1 }
        val cursor = platform.query(PlatformDownloads.Query())
        cursor.moveToFirst()
        val enqueued = shadowOf(platform).getRequest(cursor.getLong(cursor.getColumnIndex(PlatformDownloads.COLUMN_ID)))
        cursor.close()
        assertEquals("http://localhost:8080/audio/1001.wav", shadowOf(enqueued).uri.toString())

        // The platform finishes; the provider's poll reports it and the downloads list is rebuilt.
        shadowOf(enqueued).setStatus(PlatformDownloads.STATUS_SUCCESSFUL)
        HomeStart.until { PodcastDownloadRepo.downloadItems.value?.size == 1 }
        assertEquals("Prank Call Friday", PodcastDownloadRepo.downloadItems.value!![0].theTitle)

        // Podcasts -> My Episodes lists it first, under My Downloads; its options button opens the options sheet.
        home.findViewById<View>(R.id.tabPodcasts).performClick()
        val tabs = { home.podcastsFragment.view?.findViewById<TabLayout>(R.id.tabLayout) }
        HomeStart.until { tabs()?.tabCount == 6 }
        tabs()!!.getTabAt(1)!!.view.performClick()
        val page = { home.podcastsFragment.childFragmentManager.fragments.filterIsInstance<PodcastMyEpisodesFragment>().firstOrNull() }
        val rows = { page()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        val text = { row: View, id: Int -> row.findViewById<TextView>(id)?.text?.toString() }
        HomeStart.until { rows().size > 1 && text(rows()[0], R.id.titleText) == "My Downloads" && text(rows()[1], R.id.episodeTitle) == "Prank Call Friday" }
        rows()[1].findViewById<View>(R.id.optionsButton).performClick()
        HomeStart.until { page()!!.childFragmentManager.fragments.any { it is PodcastDialogFragment && it.view != null } }
    }

    @Test
    fun onMobileDataWithWifiOnlyOn_nothingIsDownloaded() {
        val home = tapDownload(wifiOnly = true)
        val needsWifi = app.getString(R.string.download_needs_wifi)
        HomeStart.until { home.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == needsWifi }
        assertEquals(0, shadowOf(platform).requestCount)
        assertEquals(emptyList<Any>(), PodcastDownloadRepo.downloadItems.value.orEmpty())
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun onMobileDataWithWifiOnlyOn_thePlayerScreensDownloadStartsNothing() {
        // Downloads from the player screen are for account holders: the user logs in first.
        EmailFlow.existingAccount("bob@example.com", "secret1")
        EmailFlow.continueWith("bob@example.com")
        val login = EmailFlow.next(ATPasswordActivity::class.java)
        EmailFlow.type(login, R.id.passwordInput, "secret1")
        EmailFlow.tap(login, R.id.loginButton)
        val home = EmailFlow.next(HomeActivity::class.java)
        home.findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).findViewById<View>(R.id.profileWifiOnly).performClick()
        val player = PlayerScreenTest.episodeScreen(home)

        player.findViewById<View>(R.id.downloadButton).performClick()
        HomeStart.until { player.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == app.getString(R.string.connectivity_error) }
        assertEquals(0, shadowOf(platform).requestCount)
    }

    @Test
    fun withStorageNotMounted_nothingIsEnqueuedAndTheUserIsTold() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        tapDownload(wifiOnly = false)
        HomeStart.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.cannot_complete_operation_storage_not_mounted), ShadowToast.getTextOfLatestToast())
        assertEquals(0, shadowOf(platform).requestCount)
        assertNull(PodcastDownloadRepo.downloadItems.value?.firstOrNull())
    }
}
