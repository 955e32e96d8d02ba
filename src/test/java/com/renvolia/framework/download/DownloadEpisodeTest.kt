package com.renvolia.framework.download

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.download.DownloadRequest
import app.image.ImageLoader
import app.items.PlaybackController
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.download.android.DownloadProviderAndroid
import com.renvolia.framework.download.android.DownloaderAndroidInitializer
import com.renvolia.framework.download.android.DownloaderConfig
import com.renvolia.framework.lifecycle.AppLifecycleManager
import com.renvolia.framework.player.NullPlayer
import ie.communicorp.bellavex.AppTestRunner
import ie.communicorp.bellavex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import playback.BasePlaybackController
import android.app.DownloadManager as PlatformDownloads

/**
 * Job 32, download an episode: an episode screen's controller asks for the download, the
 * DownloadManager starts and binds DownloadService, which enqueues the episode's URL with the
 * platform download manager through DownloadProviderAndroid; the provider's poll reports the end.
 */
@RunWith(AppTestRunner::class)
class DownloadEpisodeTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // What the manifest's androidx.startup initializers and App's onCreate do.
        DownloadInitializer().create(app)
        DownloaderAndroidInitializer().create(app)
        DownloadManager.config = DownloadConfig(
            storageType = AIMDownloadManagerConfig.StorageType.PRIVATE,
            execution = AIMDownloadManagerConfig.ExecutionMethodType.PARALLEL,
            lifecycleManager = AppLifecycleManager,
            downloadProvider = DownloadProviderAndroid(DownloaderConfig()),
            eventSink = ImageLoader()
        )
        PodcastDownloadRepo.init()
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.bindRealServices")
        DownloadManager.stopService()
    }

    /** An episode as the feed gives it (Gson fills the fields, then gsonPostProcess). */
    private fun episode(id: Int) = PodcastItem().apply {
        this.id = id
        setTheTitle("Episode $id")
        audioUrl = "http://localhost:8080/podcasts/ep$id.mp3"
        gsonPostProcess()
    }

    /** A podcast screen's controller, attached as PodcastDetailViewModel does; its screen starts the download. */
    private fun controllerFor(item: PodcastItem) = PlaybackController().apply {
        attachDownloadService("Downloading", PodcastDownloadRepo.permissionRational,
            item, listOf(item), NullPlayer(), DownloadManager, TritonOnDemandManager)
        downloadListener = object : BasePlaybackController.DownloadListener {
            override fun onStartDownload(podcastRequest: DownloadRequest) =
                DownloadManager.startDownload(podcastRequest, null)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val platform get() = app.getSystemService(Context.DOWNLOAD_SERVICE) as PlatformDownloads

    @Test
    fun anEpisodeIsEnqueuedByItsUrlThroughTheService_andReportedDownloadedWhenThePlatformSucceeds() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val item = episode(32)
        val controller = controllerFor(item)
        idle()

        controller.onDownloadClick()
        idle()

        // The service ran (bound for real) and enqueued exactly the episode's URL into the app's podcasts folder.
        assertNotNull(DownloadManager.service)
        assertEquals(1, shadowOf(platform).requestCount)
        val cursor = platform.query(PlatformDownloads.Query())
        assertTrue(cursor.moveToFirst())
        val enqueued = shadowOf(platform).getRequest(cursor.getLong(cursor.getColumnIndex(PlatformDownloads.COLUMN_ID)))
        cursor.close()
        assertEquals(Uri.parse("http://localhost:8080/podcasts/ep32.mp3"), shadowOf(enqueued).uri)
        val destination = Uri.fromFile(app.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)).buildUpon()
            .appendPath("Episode 32").build()
        assertEquals(destination, shadowOf(enqueued).destination)
        assertEquals("Episode 32", shadowOf(enqueued).title)
        assertTrue(DownloadManager.isDownloaded(item))
        assertEquals(0f, DownloadManager.getProgress(item))

        // The platform finishes; the provider's poll (every 500 ms) reports it.
        shadowOf(enqueued).setStatus(PlatformDownloads.STATUS_SUCCESSFUL)
        val until = System.currentTimeMillis() + 10_000
        while (item.getDownloadFileUri() == null || controller.downloadedState.value != true) {
            if (System.currentTimeMillis() > until) throw AssertionError("no COMPLETE_SUCCESS reached the screen")
            Thread.sleep(50)
            idle()
        }
        idle()

        assertEquals(destination, item.getDownloadFileUri())
        assertEquals(100f, controller.progressState.value)
        // The downloads list is rebuilt from the stored metadata and holds the episode.
        assertTrue(PodcastDownloadRepo.isDownloaded(item))
    }

    @Test
    fun withStorageNotMounted_nothingIsStartedOrEnqueued_andTheScreenIsToldOfTheFailure() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        val item = episode(33)
        val controller = controllerFor(item)
        idle()
        val progressPosts = arrayListOf<Float?>()
        controller.progressState.observeForever { progressPosts.add(it) }

        controller.onDownloadClick()
        idle()

        assertEquals(app.getString(R.string.cannot_complete_operation_storage_not_mounted), ShadowToast.getTextOfLatestToast())
        assertEquals(0, shadowOf(platform).requestCount)
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(DownloadManager.isDownloaded(item))
        // The COMPLETE_FAILED event reached the controller, which posted its states again.
        assertEquals(listOf<Float?>(0f, 0f), progressPosts)
        assertFalse(controller.downloadedState.value!!)
    }
}
