/*
 * Builds one analytics record for each past day and stores each record as a tracking event, all
 * within a single call. It first gathers the state that does not change from day to day into one
 * OperativeSystemStats: permission states, device and locale details, other apps that receive the
 * location action, a hash shared across apps, audience and district values, cleaned user metadata
 * and notification settings. It then steps back one day at a time from windowEnd. For each day it
 * reads stats, events, consumption and the cluster count, each under its own lock, and saves the
 * serialized AnalyticsModel.
 */
package analytics.sync

import android.Manifest
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Pair
import androidx.lifecycle.t_2
import app.audience.sync.AudienceUpdater
import app.profile.store.ClusterCacheDatabase
import app.util.CollectionUtils
import app.util.DateUtils
import util.Logging as SdkLog
import app.util.StringUtils
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.ConsumptionStats
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.CoreAlgo
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.Device
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.FrequentLocationHistogram
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.FwOps
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.OperativeSystemStats
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.OpportunityStats
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonNull as j_2
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.swrve.sdk.v0_2
import consent.ConsentChecker
import hash.HashEntry
import hash.HashLookup
import kotlin.jvm.internal.l_2
import kotlin.math.min
import locale.Configurations
import locale.LocaleLists
import permissions.Permissions
import preferences.PreferenceStore
import norrilor.store.PreferencesHolder
import storage.ConsumptionStorage
import storage.EventLogStorage
import storage.LocationLock
import storage.StatsRecorder
import tracking.TrackingEvent
import java.io.IOException
import java.io.StringReader
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.json.JSONException

/**
 * windowStart and windowEnd are epoch milliseconds. Only their calendar days decide how many days
 * are sent, while windowEnd also anchors the first day and is written into every record.
 */
class AnalyticsSyncTask(private val context: Context, private val dataStore: PreferencesHolder, private val windowStart: Long, private val windowEnd: Long) : Callable<Boolean> {

    /**
     * Returns true once every day has been stored; a failure to parse the user metadata leaves as
     * a thrown Gson exception, not as false.
     */
    override fun call(): Boolean {
        val gson = Gson()
        val today = DateUtils.DATE_FORMAT

        // Both ends of the window are moved to 23:59:59.999 of their local day, so their
        // difference is a whole number of days whatever the times of day.
        val calEnd = Calendar.getInstance()
        calEnd.timeInMillis = windowEnd
        calEnd[Calendar.HOUR_OF_DAY] = 23
        calEnd[Calendar.MINUTE] = 59
        calEnd[Calendar.SECOND] = 59
        calEnd[Calendar.MILLISECOND] = 999

        val calStart = Calendar.getInstance()
        calStart.setTimeInMillis(windowStart)
        calStart[Calendar.HOUR_OF_DAY] = 23
        calStart[Calendar.MINUTE] = 59
        calStart[Calendar.SECOND] = 59
        calStart[Calendar.MILLISECOND] = 999

        // Adding the zone and DST offsets gives local wall-clock time, so a DST change inside the
        // window cannot cut an hour and lose a day when toDays truncates.
        val endLocal = calEnd.timeInMillis + calEnd[Calendar.ZONE_OFFSET] + calEnd[Calendar.DST_OFFSET]
        val startLocal = calStart.timeInMillis + calStart[Calendar.ZONE_OFFSET] + calStart[Calendar.DST_OFFSET]
        // Example: a start on the 1st at 10:00 and an end on the 4th at 08:00 give exactly 3 days.
        // A 30-day window is capped at 10, and an end before the start gives a negative count, so
        // the loop below never runs.
        val DAYS_TO_SUBMIT = min(10L, TimeUnit.MILLISECONDS.toDays(endLocal - startLocal))
        val permissions: MutableList<Map<String, String>> = ArrayList()
        val bgPermissionState: MutableMap<String, String> = HashMap()
        // The activity entry is fixed at never and sits in its own map as the first element of the
        // list.
        bgPermissionState["activity"] = "never"
        permissions.add(bgPermissionState)

        // Distinguish between always and only while using the app
        val locationPermissionState: MutableMap<String, String> = HashMap()

        val apiVersion = Build.VERSION.SDK_INT
        // From Android 10, background location is a separate permission, so always requires it and
        // fine access alone counts as foreground. On older versions fine access already covers
        // background use and maps to always.
        if(apiVersion >= Build.VERSION_CODES.Q) {
            if(PackageManager.PERMISSION_GRANTED == Permissions.check(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                locationPermissionState["location"] = "always"
            } else {
                if(Permissions.check(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionState.put("location", "foreground")
                } else if (Permissions.check(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionState["location"] = "coarse"
                } else {
                    locationPermissionState["location"] = "never"
                }
            }
        } else {
            if(Permissions.check(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionState["location"] = "always"
            } else if(Permissions.check(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionState["location"] = "coarse"
            } else {
                locationPermissionState["location"] = "never"
            }
        }

        permissions.add(locationPermissionState)

        // Goes into the location map that is already in the list, so it travels in the same
        // element. Below Android 13 there is no runtime notification permission, so the value is
        // always.
        locationPermissionState["pushNotifications"] =
                if (apiVersion < Build.VERSION_CODES.TIRAMISU || PackageManager.PERMISSION_GRANTED == Permissions.check(context,
                        Manifest.permission.POST_NOTIFICATIONS)) {
                    "always"
                } else {
                    "never"
                }

        // Display language and Device Locale
        // device_locale - the setting for the Android system
        val systemLanguageState = Locale.getDefault().toString()
        val resources = context.resources
        val config = resources.configuration
        val locales = Configurations.getLocales(config)
        val emptyLocales = LocaleLists.EMPTY
        // display_language_locale - the first locale of the configuration, if any
       val displayLocale: String = if (!locales.isEmpty) {
            val locale: Locale = locales[0]
            locale.toString()
        } else {
            // With no configuration locales, the display locale equals device_locale.
            systemLanguageState
        }


        val device: MutableMap<String, String> = HashMap()
        // device_name holds the package name; make and model hold the hardware values.
        device["device_name"] = context.packageName
        device["framework_version"] = "5.4.8"
        device["os"] = "Android"
        device["os_version"] = apiVersion.toString()
        device["make"] = Build.MANUFACTURER
        device["model"] = Build.MODEL
        device["device_locale"] = Locale.getDefault().toString()
        device["display_language_locale"] = displayLocale
        // The device groups are always empty.
        val groups = Collections.emptyList<Any>()

        val audienceHelper = t_2(context, dataStore, 9)

        // Other installed apps that receive the location processing action
        val intent = Intent("com.norrilor.action.process.location")
        // A package with several matching receivers appears once for each receiver, and blank
        // package names are skipped.
        val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)

        val apps = ArrayList<String>()
        for (info in receivers) {
            val packageName = info.activityInfo.packageName
            if (StringUtils.isNotBlank(packageName)) {
                apps.add(packageName)
            }
        }

        // Do not add self to the apps list
        apps.remove(context.packageName)

        // Own hash, created when missing; replaced by the first hash shared by the other apps, if any
        val contentResolver = context.contentResolver
        val clientId = dataStore.getConfig().clientId
        val hashLookup = HashLookup(dataStore, contentResolver, clientId)
        val prefs = dataStore.prefs
        // A missing or blank hash gets a new random UUID that is saved at once, so a local value
        // exists before any other app is asked.
        var latestHash = prefs.getString("NORRILOR_HASH", "")
        if (!StringUtils.isNotBlank(latestHash)) {
            latestHash = UUID.randomUUID().toString()
            dataStore.saveHash(latestHash)
        }
        prefs.getLong("HASH_TIMESTAMP", dataStore.getInstallTimestamp())
        if (CollectionUtils.isNonEmpty(apps)) {
            val hashEntries = ArrayList<HashEntry>()
            for (packageName in apps) {
                val uri = "content://${packageName}.provider.NorrilorProvider/hash"
                // Each other app is queried at its own provider authority, with the client id
                // passed as the selection.
                val cursor = (hashLookup.resolver as ContentResolver).query(Uri.parse(uri), null, hashLookup.clientId as String, null, null)
                val hashEntry: HashEntry?
                if (cursor != null && cursor.moveToFirst()) {
                    val hashColumn = cursor.getColumnIndex("hash")
                    var hash: String? = null
                    var epoch = -1L
                    if (hashColumn != -1) {
                        hash = cursor.getString(hashColumn)
                        if (StringUtils.isNotBlank(hash)) {
                            val epochColumn = cursor.getColumnIndex("hash_epoch")
                            if (epochColumn != -1) {
                                epoch = cursor.getLong(epochColumn)
                            }
                        }
                    }
                    // An entry needs the first row to have a hash column with non-blank text and a
                    // hash_epoch column; a stored epoch of -1 counts as missing. The cursor is
                    // closed on every branch.
                    if (epoch != -1L) {
                        DateUtils.formatDate(epoch)
                        cursor.close()
                        hashEntry = HashEntry(hash, epoch)
                    } else {
                        cursor.close()
                        hashEntry = null
                    }
                } else {
                    cursor?.close()
                    hashEntry = null
                }
                if (hashEntry != null) {
                    hashEntries.add(hashEntry)
                }
            }
            if (CollectionUtils.isNonEmpty(hashEntries)) {
                // Entries are sorted in HashEntry's natural order and the first one wins. Its hash
                // replaces the local one, and its epoch is written as HASH_TIMESTAMP through an
                // encoded key and value. With no entries the local hash stays.
                Collections.sort(hashEntries)
                val hashEntry = hashEntries[0]
                latestHash = hashEntry.hash
                val owner = hashLookup.dataStore as PreferencesHolder
                owner.saveHash(latestHash)
                val ownerPrefs = owner.prefs
                val editor = l_2.l(ownerPrefs)
                editor.putString(PreferenceStore.encodeKey("HASH_TIMESTAMP"), PreferenceStore.encodeValue(ownerPrefs, hashEntry.epoch.toString()))
                editor.apply()
            }
        }

        val audienceUpdater = audienceHelper.c as AudienceUpdater
        val profile = audienceUpdater.dataStore.getUserMetadata()
        // A missing subscription, or a JSONException, gives undefined; gender below follows the
        // same rule but reads the metadata a second time.
        val brand = if (profile.has("subscription")) {
            try {
                profile.getString("subscription")
            } catch (e: JSONException) {
                SdkLog.level
                "undefined"
            }
        } else "undefined"

        val acornCode = audienceUpdater.getAcornCode()
        val audience = audienceHelper.a()
        val homeFallback = prefs.getInt("HOME_FALLBACK", -1)
        val userId = prefs.getString("USER_ID", "")
        val hasConsent = ConsentChecker(context, dataStore).hasConsent()
        val ageBand = audienceUpdater.getAgeBand()
        var gender = "undefined"
        val genderProfile = audienceUpdater.dataStore.getUserMetadata()
        if (genderProfile.has("gender")) {
            try {
                gender = genderProfile.getString("gender")
            } catch (e: JSONException) {
                SdkLog.level
            }
        }
        val ipAcornCode = prefs.getInt("IP_USER_ACORN_CODE", -1)
        val ipUserDistrict = prefs.getString("IP_USER_DISTRICT", "unknown")
        // Any stored code other than 2 and 10, including the default 0, reports unknown.
        val ipNetworkType = when (prefs.getInt("IP_NETWORK_TYPE", 0)) {
            2 -> "wifi"
            10 -> "mobile"
            else -> "unknown"
        }
        // For each source the acorn code defaults to -1 and the district to unknown when the key
        // is absent.
        val userMetaAcornCode = prefs.getInt("USER_META_ACORN_CODE", -1)
        val userMetaDistrict = prefs.getString("USER_META_DISTRICT", "unknown")
        val homeHauntAcornCode = prefs.getInt("HOME_HAUNT_USER_ACORN_CODE", -1)
        val homeHauntDistrict = prefs.getString("HOME_HAUNT_USER_DISTRICT", "unknown")
        val clusterAcornCode = prefs.getInt("CLUSTER_USER_ACORN_CODE", -1)
        val clusterDistrict = prefs.getString("CLUSTER_USER_DISTRICT", "unknown")
        val locationAcornCode = prefs.getInt("LOCATION_USER_ACORN_CODE", -1)
        val locationDistrict = prefs.getString("LOCATION_USER_DISTRICT", "unknown")

        // User metadata without personal fields
        val userMetadata = dataStore.getUserMetadata()
        // JSONObject.remove ignores keys that are not present, so metadata without these fields
        // passes through unchanged.
        userMetadata.remove("age")
        userMetadata.remove("dob")
        userMetadata.remove("postcode")
        userMetadata.remove("zipcode")
        // The org.json text is read again into a Gson tree so it can be nested in the model that
        // Gson serializes.
        val reader = StringReader(userMetadata.toString())
        val userMetadataJson = try {
            val jsonReader = JsonReader(reader)
            val element = v0_2.Y(jsonReader)
            // A JsonNull result skips the trailing-content check; any other result needs the
            // reader to be at END_DOCUMENT.
            if (element !is j_2 && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonSyntaxException("Did not consume the entire document.")
            }
            element
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
        val userMetadataObject = userMetadataJson.d()

        // Notification state and channel importance
        val os = Build.VERSION.SDK_INT

        // notifications_enabled is global; each channel reports whether it is blocked
        val notifications: MutableMap<String, Boolean> = HashMap()
        val notificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
        // When there is no NotificationManager, notifications are reported as disabled.
        notifications["notifications_enabled"] = notificationManager?.areNotificationsEnabled() ?: false


        // Channels exist from API 26. Each named channel maps to true unless its importance is
        // IMPORTANCE_NONE, names starting with System are skipped, and channels with the same name
        // overwrite each other, so the last one listed wins.
        if (os >= 26) {
            val notificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
            if(notificationManager != null) {
                val channels = notificationManager.notificationChannels
                if (CollectionUtils.isNonEmpty(channels)) {
                    for (channel in channels) {
                        if (channel == null) continue
                        val channelName = channel.name ?: continue
                        val name = channelName.toString()
                        if (!name.startsWith("System")) {
                            notifications[name] = NotificationManager.IMPORTANCE_NONE != channel.importance
                        }
                    }
                }
            }

        }


        // Built once and shared by every day's model, so all records of one run carry the same
        // device, permission and audience values.
        val operativeSystemStats = OperativeSystemStats(permissions,
                device,
                Device(groups),
                brand,
                acornCode,
                1,
                audience,
                homeFallback,
                userId,
                hasConsent,
                apps,
                latestHash,
                ageBand,
                gender,
                ipAcornCode,
                ipUserDistrict,
                ipNetworkType,
                userMetaAcornCode,
                userMetaDistrict,
                homeHauntAcornCode,
                homeHauntDistrict,
                clusterAcornCode,
                clusterDistrict,
                locationAcornCode,
                locationDistrict,
                userMetadataObject,
                notifications)
        // Submit data, one day at a time, going back from windowEnd
        var before = windowEnd
        // before moves back one day ahead of its first use, so the first day sent is the day
        // before windowEnd. With a count of 3, the days sent are windowEnd minus 1, 2 and 3 days.
        for (i in 0 until DAYS_TO_SUBMIT) {
            before -= TimeUnit.DAYS.toMillis(1)
            val day = DateUtils.getDayOfYear(before)
            val dayCalendar = Calendar.getInstance()
            dayCalendar.timeInMillis = before
            // dayStart is local midnight of that day and dayEnd is the millisecond before the next
            // local midnight, so a DST day still covers its full 23 or 25 hours.
            dayCalendar[Calendar.HOUR_OF_DAY] = 0
            dayCalendar[Calendar.MINUTE] = 0
            dayCalendar[Calendar.SECOND] = 0
            dayCalendar[Calendar.MILLISECOND] = 0
            val dayStart = dayCalendar.timeInMillis
            dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
            val dayEnd = dayCalendar.timeInMillis - 1L
            val operativeSystemStatsRange = Pair(dayStart, dayEnd)
            val lastTimestamp = operativeSystemStatsRange.second
            val timestamp = operativeSystemStatsRange.first


            // Analytics from location tracker
            var clusters: MutableMap<String , Int>
            var clustersCount: Int
            // Each store is read under its own lock, and no lock is held while another is taken.
            // The clusters map stays empty; only the count is reported.
            synchronized(LocationLock.clusterDb) {
                val clustersDb = ClusterCacheDatabase(context).countClusters()
                clustersCount = clustersDb.toInt()
                clusters = HashMap()
            }

            // Stats and events are keyed by day of year, while consumption below is queried by the
            // dayStart to dayEnd range.
            val dailyStats = synchronized(LocationLock.stats) {
                StatsRecorder(context).getStats(day)
            }

            val frameworkEvents = synchronized(LocationLock.eventLog) {
                EventLogStorage(context).getEvents(day)
            }
            SdkLog.level
            val frameworkOps = FwOps(dailyStats.opsScheduled, dailyStats.opsRun, dailyStats.opsFailed, frameworkEvents)

            val consumption = synchronized(LocationLock.consumption) {
                ConsumptionStorage(context).getConsumption(timestamp, lastTimestamp)
            }

            // The algo value is only reported once the install is at least 28 days old
            val installTimestamp = dataStore.getInstallTimestamp()
            val unit = TimeUnit.MILLISECONDS
            val installDay = unit.toDays(installTimestamp)
            // Both days are whole UTC days since the epoch. Example: an install on day 100 and a
            // report day of 128 differ by 28, so the score is read at dayEnd; on day 127 it stays
            // 0.
            val algoScore = if ((unit.toDays(before) - installDay).toInt() >= 28) {
                dataStore.getCoreAlgoScore(context, lastTimestamp).toInt()
            } else {
                0
            }
            val coreAlgo = CoreAlgo(0, dailyStats.algoRuns, dailyStats.algoMatches, dailyStats.algoMisses, dailyStats.algoErrors,
                    0, algoScore, dailyStats.locationFixes, dailyStats.clusterUpdates, dailyStats.homeChecks, dailyStats.workChecks)

            // The total is the sum of every consumption entry's duration, and the count in
            // OpportunityStats is the number of entries.
            var totalDuration = 0
            for (stats in consumption as ArrayList<ConsumptionStats>) {
                totalDuration += stats.duration
            }
            val opportunityStats = OpportunityStats(0, 0, 0, 0, totalDuration, consumption.size)

            // The model's two dates are this day's formatted dayEnd and windowEnd, which is the
            // same for every day.
            val analyticsModel = AnalyticsModel(
                            FrequentLocationHistogram(clustersCount, 0, clusters),
                            ArrayList<Any>(),
                            frameworkOps,
                            operativeSystemStats,
                            DateUtils.formatDate(lastTimestamp),
                            DateUtils.formatDate(windowEnd),
                            consumption,
                            coreAlgo,
                            opportunityStats)

            gson.toJson(analyticsModel)

            val analyticsId = UUID.randomUUID().toString()
            // Each day gets a new random id and is stamped with dayEnd and DateUtils' timezone
            // offset before it is saved.
            val trackingEvent = TrackingEvent(analyticsId, gson.toJson(analyticsModel, AnalyticsModel::class.java), lastTimestamp, DateUtils.getTimezoneOffset())

            PreferencesHolder.saveTrackingData(context, trackingEvent)

        }

        // Reached after every day is saved, or straight away when the day count is zero or
        // negative.
        return true
    }
}
