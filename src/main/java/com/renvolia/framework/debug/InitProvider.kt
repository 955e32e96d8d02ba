/*
 * Runs as a content provider at process start and sets up shared AppState. It stores a weak
 * application context, reads logging and shake settings from manifest metadata, configures the
 * logger, and wires the accelerometer and shake detector to AppState. It also registers AppState
 * for activity lifecycle callbacks. AppState.contextRef must be set first, because the later
 * metadata lookups and the Application cast read the context back from it. openFile serves
 * read-only files from the app's data directory and rejects paths that resolve outside it.
 */
package com.renvolia.framework.debug

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import appstate.AppState
import com.renvolia.framework.base.contentprovider.SimpleInitProvider
import com.renvolia.framework.base.debug.log.LogLevel
import logging.DebugManager as SdkUtils
import logging.AppLogger
import logging.LogSettings
import logging.LogRegistry as LogSink
import manifest.getMetaData
import shake.ShakeDetector
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

class InitProvider : SimpleInitProvider() {

    override fun onCreate(): Boolean {
        context?.applicationContext?.let { appContext ->
            AppState.contextRef = WeakReference<Context?>(appContext)

            val configuredLogLevel =
                AppState.getAppContext()?.let { getMetaData(it, "LOG_LEVEL") } as? Int
            // A LOG_LEVEL that is missing, not an Int, or not mapped in LogLevel.statuses falls
            // back to NONE.
            var logLevel = LogLevel.statuses[configuredLogLevel] ?: LogLevel.NONE
            val cacheLogs = AppState.getAppContext()?.let { getMetaData(it, "CACHE_LOGS") } as? Boolean ?: false
            AppState.sendDebugOnShake =
                AppState.getAppContext()?.let { getMetaData(it, "SEND_DEBUG_ON_SHAKE") } as? Boolean ?: false

            AppLogger.configure(LogSettings(logLevel = logLevel, cacheLogs = cacheLogs))
            LogSink.logger = AppLogger

            // Get an instance of the SensorManager
            val mSensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            AppState.sensorManager = mSensorManager
            // accelerometer
            AppState.sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // ShakeDetector initialization
            AppState.shakeDetector = ShakeDetector().apply {
                // The check keeps AppState from appearing twice among the detector's listeners.
                if (!listeners.contains(AppState)) {
                    listeners.add(AppState)
                }
            }

            // Register app lifecycle observer
            try {
                (AppState.getAppContext() as Application).registerActivityLifecycleCallbacks(AppState)
            } catch (e: ClassCastException) {
                // If the context is not an Application, lifecycle callbacks are not registered,
                // and setup continues after printing the stack trace.
                e.printStackTrace()
            }

            // Print startup info
            SdkUtils.logDebug(AppState, AppState.describe(appContext).toString())
        }

        // This returns true even when no context is available and nothing was initialised.
        return true
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        var file: File? = null
        context?.let {
            try {
                val packageName = it.packageName
                val pm = it.packageManager
                val info = pm?.getPackageInfo(packageName, 0)
                val dataDir: String? = info?.applicationInfo?.dataDir
                val filepath: String? = uri.path

                // A URI without a path leaves file null, so the call below throws
                // FileNotFoundException.
                if (filepath != null) {
                    val candidate = File(dataDir, filepath)
                    // Paths are compared after canonical resolution. With dataDir /data/data/pkg,
                    // the path "/../other/x" resolves to /data/data/other/x, which is outside the
                    // data directory and is rejected.
                    if (dataDir != null && !isWithin(File(dataDir), candidate)) {
                        throw FileNotFoundException("File not found: $filepath")
                    }
                    file = candidate
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The lookup failure is only logged, and then file stays null, so the caller still
                // gets FileNotFoundException.
                AppLogger.logException("Error Package name not found ", e)
            }
        }
        return ParcelFileDescriptor.open(
            file ?: throw FileNotFoundException("File not found: ${uri.path}"),
            ParcelFileDescriptor.MODE_READ_ONLY
        );
    }

    private fun isWithin(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // Adding the separator before the prefix check stops a sibling such as /data/data/pkg2
        // from matching a base of /data/data/pkg.
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

}
