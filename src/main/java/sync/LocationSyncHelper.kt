package sync

import android.content.Context
import norrilor.store.PreferencesHolder

/**
 * Runs the daily sync from a location update unless a sync is already running; the sync itself
 * clears SerendipitySync.isRunning when it ends (or returns on the same day).
 */
object LocationSyncHelper {

    @JvmStatic
    fun sync(context: Context, @Suppress("UNUSED_PARAMETER") holder: PreferencesHolder) {
        if (SerendipitySync.isRunning.compareAndSet(false, true)) {
            SerendipitySync.runScheduledTasks(context)
        }
    }
}
