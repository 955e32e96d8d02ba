package scheduling

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import norrilor.store.PreferencesHolder
import startup.TokenSyncTask
import sync.LocationSyncHelper
import java.util.concurrent.TimeUnit

/**
 * Daily scheduling of the audience SDK's sync. The SDK's periodic work runs only once the
 * framework is registered with the service layer and the user has consented.
 */
class Scheduler(val mode: Int) {

    companion object {

        @JvmStatic
        fun isEnabled(context: Context, holder: PreferencesHolder): Boolean {
            return holder.isFrameworkRegistered() && holder.isUserConsentGranted()
        }

        /** Keeps one daily sync job queued; an existing one is left as it is. */
        @JvmStatic
        fun schedule(context: Context, holder: PreferencesHolder) {
            if (!isEnabled(context, holder)) return
            val request = PeriodicWorkRequest.Builder(SyncWorker::class.java, 1, TimeUnit.DAYS).build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork("norrilor_daily_sync", ExistingPeriodicWorkPolicy.KEEP, request)
        }

        /** Sends the stored messaging token to the service layer on its own thread. */
        @JvmStatic
        fun sendCloudToken(context: Context, holder: PreferencesHolder) {
            Thread(TokenSyncTask(0, context, holder)).start()
        }
    }

    /** Runs the daily sync (at most once a day, see SerendipitySync). */
    class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            LocationSyncHelper.sync(applicationContext, PreferencesHolder(applicationContext))
            return Result.success()
        }
    }
}
