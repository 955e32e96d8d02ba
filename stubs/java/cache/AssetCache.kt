// Stands in for the bundled ad SDK's creative asset cache (an obfuscated part of com.obleno, served
// by no registry): a disk cache in the app's cache folder that the ad player reads through. No
// creative is prefetched in the background, so download() only records the listener.
package cache

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.obleno.common.CommonContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AssetCache {
    interface Listener {
        fun onDownloadStarted(url: String)
        fun onDownloadCompleted(url: String)
        fun onDownloadFailed(url: String, error: Error)
    }

    val cache: Cache by lazy {
        val context = CommonContext.context!!
        SimpleCache(File(context.cacheDir, "obleno-ad-assets"), LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024), StandaloneDatabaseProvider(context))
    }

    /** Background downloads of creatives; none in this build. */
    val downloadManager: DownloadManager? = null

    val listenersByUrl = ConcurrentHashMap<String, CopyOnWriteArrayList<Listener>>()

    fun download(url: String, listener: Listener) {
        listenersByUrl.getOrPut(url) { CopyOnWriteArrayList() }.add(listener)
    }

    fun resumeDownload(url: String) {}
}
