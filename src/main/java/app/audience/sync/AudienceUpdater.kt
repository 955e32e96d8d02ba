/*
 * Refreshes audience data for ad targeting. In mode 1 it fetches profile definitions from the web
 * API, merges them with the profiles stored locally, re-evaluates those that are due, and then
 * writes a metadata map of matching profiles and may start a task for nearby POIs. In any other
 * mode it classifies the stored home cluster. The classify methods fetch socioeconomic rows for a
 * level-14 tile only when that tile is not cached, store one row per postcode, then
 * reverse-geocode a point and copy the matching row's acorn code and nuts3 into the preferences
 * holder. Every database access takes a LocationLock monitor and a fresh helper, and getAcornCode
 * and getAgeBand read the stored results back with -1 fallbacks.
 */
package app.audience.sync

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.location.Geocoder
import android.util.Pair
import scheduling.Scheduler
import app.ads.tasks.AdTask
import network.api.WebApiClient
import app.constants.Constants
import app.consumption.ConsumptionChecker
import norrilor.store.PreferencesHolder
import app.network.ResponseHandler
import preferences.PreferenceStore
import app.profile.store.ClusterCacheDatabase
import app.profile.store.ProfileDatabaseHelper
import app.serialization.MetadataMapToken
import app.sorting.KeyedComparator
import storage.LocationLock
import app.storage.NearbyObjectsDatabaseHelper
import app.storage.SeiDatabase
import storage.StatsRecorder
import app.util.CollectionUtils
import app.util.Connectivity
import app.util.DateUtils
import app.util.Defaults
import app.util.EntryValueComparator
import app.util.StringUtils
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlCondition
import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean
import com.norrilor.serendipity.internal.dbscan.apache.Cluster
import com.norrilor.serendipity.internal.modules.location.model.LatLng
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseProfiles
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseSocioeconomic
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError
import com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic.SeiPostcode
import com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic.SeiTile
import com.norrilor.serendipity.internal.storage.model.ContainerClassification
import com.google.android.gms.internal.ads.xq_2
import com.google.gson.Gson
import com.swrve.sdk.v0_2
import org.json.JSONException
import org.json.JSONObject
import profile.condition.ConditionEvaluator
import retrofit2.Response
import java.io.IOException
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

// mode 1 updates the profiles, any other mode classifies by the home cluster
class AudienceUpdater(@JvmField val context: Context, @JvmField val store: PreferencesHolder, @JvmField val mode: Int) {

    /** The store under the name the analytics sync uses. */
    val dataStore: PreferencesHolder
        get() = store

    /**
     * Returns true only in mode 1, and only when all of these hold: the scheduler is enabled, the
     * call succeeded with a body, the body carried profiles or assignments, and at least one
     * profile was shortlisted for evaluation. Every other mode-1 path returns false, even when
     * stored profiles were deleted or rewritten.
     */
    fun update(): Boolean {

        // Any mode other than 1 runs the home cluster classification instead of the profile sync.
        return when (mode) {
            1 -> {
                var profilesSynced = false
                // When the scheduler is disabled nothing is counted or fetched, and the method
                // returns false.
                if (Scheduler.isEnabled(context, store)) {

                    val dayOfYear = DateUtils.getDayOfYear(System.currentTimeMillis())
                    // Counts one profile run under the current day of year, holding statsLock
                    // while the recorder writes.
                    synchronized(LocationLock.statsLock) {
                        val statsRecorder = StatsRecorder(context)
                        statsRecorder.increment(dayOfYear, "count_profiles")
                    }

                    // The `!!` throws NullPointerException when no framework data is stored, and
                    // nothing in this method catches it.
                    val frameworkData = store.getFrameworkData()!!

                    val api = WebApiClient.getInstance(store).api

                    // The request carries the stored authentication token, client id and framework
                    // id, plus the fixed version string "1.6.0".
                    val responseProfiles = api.getProfiles(frameworkData.getAuthenticationToken(),
                            frameworkData.getClientId(),
                            frameworkData.getFrameworkId(),
                            "1.6.0")

                    System.nanoTime()
                    // Only IOException is caught and turned into a null response, which takes the
                    // error branch below; any other exception escapes update.
                    val response: Response<ResponseProfiles>? = try {
                        responseProfiles.execute()
                    } catch (e: IOException) {
                        null
                    }

                    // The first value is the success flag and the second is the body, which is
                    // non-null only on a successful response.
                    val responseProfilesPair: Pair<Boolean, ResponseProfiles?> = if (response == null) {
                        // the request itself failed, recorded with status 499
                        val errorDay = DateUtils.getDayOfYear(System.currentTimeMillis())
                        // No HTTP status exists when the call itself failed, so the error is
                        // recorded with 499 and no failure callback runs.
                        val apiError = APIError("profile", 499, DateUtils.formatIsoTime(System.currentTimeMillis()), 1)
                        PreferencesHolder.recordApiError(errorDay, context, Gson().toJson(apiError, APIError::class.java))
                        Pair(false, null)
                    } else {
                        System.nanoTime()
                        if (response.isSuccessful) {
                            val loginResponseBody = response.body()
                            Gson().toJson(loginResponseBody)
                            Pair(true, loginResponseBody)
                        } else {
                            // On a non-success status the response is handed to ResponseHandler
                            // and the store's failure callback runs. The real status code is then
                            // recorded under today's day of year.
                            ResponseHandler.handle(response)
                            store.onApiFailure()
                            val errorDay = DateUtils.getDayOfYear(System.currentTimeMillis())
                            val apiError = APIError("profile", response.code(), DateUtils.formatIsoTime(System.currentTimeMillis()), 1)
                            PreferencesHolder.recordApiError(errorDay, context, Gson().toJson(apiError, APIError::class.java))
                            Pair(false, null)
                        }
                    }

                    if (responseProfilesPair.first) {
                        val profilesResponse = responseProfilesPair.second
                        if (profilesResponse != null) {
                            val cvcqlAssignmentsList = profilesResponse.getCvcqlAssignmentsList()
                            val cvcqlProfileParentList = profilesResponse.getCvcqlProfileParentList()

                            // The delete runs only when both lists are empty. If either list has
                            // entries, the merge below runs.
                            if (!CollectionUtils.isNonEmpty(cvcqlProfileParentList) && !CollectionUtils.isNonEmpty(cvcqlAssignmentsList)) {
                                // nothing is assigned any more, drop the stored profiles
                                synchronized(LocationLock.profilesLock) {
                                    ProfileDatabaseHelper(context).deleteAll()
                                }
                            } else {
                                cvcqlProfileParentList.size

                                // Builds the incoming list: each parent profile goes in first as
                                // INDETERMINATE, then each assignment goes in with the state the
                                // server sent.
                                val profilesList = ArrayList<ContainerProfile>(cvcqlProfileParentList.size)

                                for (child in cvcqlProfileParentList) {
                                    profilesList.add(ContainerProfile(child.getCvcqlProfile(), ProfileTrilean.INDETERMINATE))
                                }

                                // lets add the assignments to profiles list
                                for (assignment in cvcqlAssignmentsList) {
                                    // Uppercasing with Locale.US keeps valueOf stable on any
                                    // device locale, so "true" becomes TRUE. A value that matches
                                    // no ProfileTrilean constant throws IllegalArgumentException.
                                    val belongsTo = ProfileTrilean.valueOf(assignment.getBelongsTo().uppercase(Locale.US))
                                    profilesList.add(ContainerProfile(assignment, belongsTo))
                                }

                                // This single timestamp is used for every expiry and
                                // update-interval check in the merge, so one run judges all
                                // profiles against the same instant.
                                val currentTimeMillis = System.currentTimeMillis()

                                // All stored profiles are read and then the table is emptied, each
                                // step under its own lock. After this, only the profiles written
                                // back below survive.
                                val profiles: ArrayList<ContainerProfile> = synchronized(LocationLock.profilesLock) {
                                    ProfileDatabaseHelper(context).getAll()
                                }
                                synchronized(LocationLock.profilesLock) {
                                    ProfileDatabaseHelper(context).deleteAll()
                                }

                                val shortListedProfiles = ArrayList<ContainerProfile>()

                                val profilesToDownload = ArrayList<ContainerProfile>()

                                for (profile in profiles) {

                                    // Stored profiles that have expired or are absent from the
                                    // incoming list (matched by equals) are dropped, because the
                                    // table was just emptied.
                                    if (profile.getExpiry() < currentTimeMillis || !profilesList.contains(profile)) {
                                        profile.toString()
                                        continue
                                    }

                                    // A stored profile with version -1 is never evaluated here. It
                                    // only waits to be written back with its current state.
                                    if (profile.getProfileVersion() == -1) {
                                        profilesToDownload.add(profile)
                                    } else {
                                        // for cvcql profile
                                        // re-evaluate when its state is unknown or its update interval has passed
                                        if (ProfileTrilean.INDETERMINATE == profile.isBelongs()) {
                                            shortListedProfiles.add(profile)
                                        } else {
                                            val lastUpdateTime = profile.getTimestamp()

                                            // For example, a profile last updated at 1,000,000 ms
                                            // with updateEvery 3,600,000 ms is re-evaluated once
                                            // the current time passes 4,600,000. Before that it
                                            // keeps its stored state.
                                            if (profile.getUpdateEvery() + lastUpdateTime < currentTimeMillis) {
                                                shortListedProfiles.add(profile)
                                            } else {
                                                profilesToDownload.add(profile)
                                            }
                                        }
                                    }
                                }

                                // Each incoming profile either replaces its stored twin or is new.
                                // Expired ones are skipped, so they are neither written nor
                                // evaluated.
                                for (newProfile in profilesList) {
                                    if (newProfile.getExpiry() < currentTimeMillis) {
                                        newProfile.toString()
                                        continue
                                    }

                                    // Both lookups use ContainerProfile.equals, so an incoming
                                    // profile can replace a stored entry even when its version
                                    // differs.
                                    val index = profilesToDownload.indexOf(newProfile)
                                    val shortListedIndex = shortListedProfiles.indexOf(newProfile)

                                    // The incoming profile inherits the stored state and timestamp
                                    // and takes the stored entry's place. It stays unevaluated
                                    // unless its version is higher. For example, stored version 3
                                    // against incoming 3 is kept as is, while incoming 4 falls
                                    // through to the shortlist.
                                    if (index > -1) {
                                        val currentProfile = profilesToDownload[index]
                                        newProfile.setBelongs(currentProfile.isBelongs())
                                        newProfile.setTimestamp(currentProfile.getTimestamp())
                                        profilesToDownload.removeAt(index)

                                        if (newProfile.getProfileVersion() <= currentProfile.getProfileVersion()) {
                                            profilesToDownload.add(newProfile)
                                            continue
                                        }
                                    } else if (shortListedIndex > -1) {
                                        val currentProfile = shortListedProfiles[shortListedIndex]

                                        newProfile.setBelongs(currentProfile.isBelongs())
                                        newProfile.setTimestamp(currentProfile.getTimestamp())
                                        shortListedProfiles.removeAt(shortListedIndex)
                                    } else if (newProfile.getProfileVersion() == -1) {
                                        profilesToDownload.add(newProfile)
                                        continue
                                    }

                                    // Every profile that reaches this line is evaluated in the
                                    // loop below.
                                    shortListedProfiles.add(newProfile)
                                }

                                // Profiles that need no evaluation are written back first, so they
                                // are present when the table is read again after evaluation.
                                if (CollectionUtils.isNonEmpty(profilesToDownload)) {
                                    synchronized(LocationLock.profilesLock) {
                                        val profileDatabaseHelper = ProfileDatabaseHelper(context)
                                        profileDatabaseHelper.insertAll(profilesToDownload)
                                    }
                                }

                                // With an empty shortlist, the metadata map, the POI queue and the
                                // true result are all skipped.
                                if (CollectionUtils.isNonEmpty(shortListedProfiles)) {
                                    shortListedProfiles.size

                                    // KeyedComparator with key 1 sets the order in which the
                                    // shortlisted profiles are evaluated and saved.
                                    Collections.sort(shortListedProfiles, KeyedComparator(1))

                                    // All profiles evaluated in this pass get the same timestamp,
                                    // which the next run's updateEvery check measures from.
                                    val matchTime = System.currentTimeMillis()

                                    for (matchProfile in shortListedProfiles) {
                                        matchProfile.setTimestamp(matchTime)
                                        val cvcqlProfile = matchProfile.getCvcqlProfile()

                                        cvcqlProfile.getMetadata().getName()

                                        val annotations = cvcqlProfile.getMetadata().getAnnotations()
                                        annotations.toString()
                                        val geoDependencies = annotations.getProfileDependencies()
                                        val poiDependencies = annotations.getProfilePoiDependencies()

                                        // The labelled run block lets a failed dependency return
                                        // INDETERMINATE for this profile while the loop over
                                        // profiles carries on.
                                        val belongsTo: ProfileTrilean = run l@{

                                            // If any profile dependency has INDETERMINATE as its
                                            // stored state, this profile becomes INDETERMINATE
                                            // without its query being evaluated.
                                            if (CollectionUtils.isNonEmpty(geoDependencies)) {
                                                for (geoDependency in geoDependencies) {

                                                    val geoDependencyValue =
                                                            PreferencesHolder.getProfileState(context, geoDependency)

                                                    if (geoDependencyValue.equals(ProfileTrilean.INDETERMINATE)) return@l ProfileTrilean.INDETERMINATE
                                                }
                                            }

                                            if (CollectionUtils.isNonEmpty(poiDependencies)) {
                                                for (poiDependency in poiDependencies) {

                                                    // If any POI dependency has no POI data stored, the
                                                    // profile is INDETERMINATE and its query is not
                                                    // evaluated.
                                                    if (!PreferencesHolder.hasPoi(context, poiDependency)) {
                                                        return@l ProfileTrilean.INDETERMINATE
                                                    }
                                                }
                                            }

                                            cvcqlProfile.getMetadata().getName()

                                            // A new evaluator is built for each profile. Each part
                                            // of the query is evaluated in turn, and its result is
                                            // collected into evaluationResults.
                                            val conditionEvaluator = ConditionEvaluator(context, store)
                                            val evaluationResults = ArrayList<ProfileTrilean>()

                                            val metadata = cvcqlProfile.getMetadata()

                                            metadata.toString()

                                            val cvcqlQuery = cvcqlProfile.getQuery()

                                            cvcqlQuery.toString()

                                            val cvcqlAnds: List<CvcqlCondition> = cvcqlQuery.getCvcqlAndList()

                                            cvcqlAnds.size
                                            var conditionEvaluatorResult = conditionEvaluator.evaluateAndList(cvcqlAnds)
                                            evaluationResults.add(conditionEvaluatorResult)

                                            val cvcqlOrs: List<CvcqlCondition> = cvcqlQuery.getCvcqlOrList()
                                            cvcqlOrs.size
                                            conditionEvaluatorResult = conditionEvaluator.evaluateOrList(cvcqlOrs)
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateCondition(cvcqlQuery.getCvcqlNot())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateBelongsTo(cvcqlQuery.getBelongsTo())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateHasVisited(cvcqlQuery.getHasVisited())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluatePassBy(cvcqlQuery.getPassBy())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateGender(cvcqlQuery.getGender())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateAcornCode(cvcqlQuery.getAcornCode())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateLivesIn(cvcqlQuery.getLivesIn())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            val consumption = cvcqlQuery.getConsumption()
                                            // A query without a consumption clause counts as TRUE.
                                            // Otherwise the evaluator's consumption field's `c`
                                            // member is cast to ConsumptionChecker, which throws
                                            // ClassCastException if it holds another type.
                                            conditionEvaluatorResult = if (consumption == null) {
                                                ProfileTrilean.TRUE
                                            } else {
                                                val consumptionSource: xq_2 = conditionEvaluator.consumption
                                                (consumptionSource.c as ConsumptionChecker).check(consumption.getGreaterThan(),
                                                        consumption.getLessThan(),
                                                        consumption.getPeriod())
                                            }
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateSubscription(cvcqlQuery.getSubscription())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluatePeripheral(cvcqlQuery.getPeripheral())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            conditionEvaluatorResult = conditionEvaluator.evaluateAge(cvcqlQuery.getAge())
                                            evaluationResults.add(conditionEvaluatorResult)

                                            // Thirteen results are collected. For example, [TRUE,
                                            // FALSE, INDETERMINATE] gives INDETERMINATE, [TRUE,
                                            // FALSE] gives FALSE, and all TRUE gives TRUE.
                                            evaluationResults.size

                                            // priority ( indeterminate > false > true)
                                            if (evaluationResults.contains(ProfileTrilean.INDETERMINATE)) {
                                                ProfileTrilean.INDETERMINATE
                                            } else if (!evaluationResults.contains(ProfileTrilean.FALSE)) {
                                                ProfileTrilean.TRUE
                                            } else {
                                                ProfileTrilean.FALSE
                                            }
                                        }

                                        // Each profile is saved as soon as it is evaluated, so a
                                        // later profile in the sorted order can see this state
                                        // through its profile dependencies.
                                        matchProfile.setBelongs(belongsTo)

                                        synchronized(LocationLock.profilesLock) {
                                            val profileDatabaseHelper = ProfileDatabaseHelper(context)
                                            profileDatabaseHelper.save(matchProfile)
                                        }
                                    }

                                    // Reads back the full table, which now holds both the profiles
                                    // written unevaluated and those just evaluated.
                                    val profilesAfterConfig: ArrayList<ContainerProfile> = synchronized(LocationLock.profilesLock) {
                                        val profileDatabaseHelper = ProfileDatabaseHelper(context)
                                        profileDatabaseHelper.getAll()
                                    }

                                    // The history window starts at the current time minus the
                                    // stored MAX_CLUSTER_LOCATIONS_DAYS_LABEL value, or minus
                                    // Defaults.MAX_CLUSTER_LOCATIONS_AGE when it is unset. At most
                                    // MAX_PASS_BY_LOCATION_COUNT_LABEL locations are loaded, 500
                                    // by default.
                                    val passBySince = System.currentTimeMillis() -
                                            store.prefs.getLong("MAX_CLUSTER_LOCATIONS_DAYS_LABEL", Defaults.MAX_CLUSTER_LOCATIONS_AGE)
                                    val passByLimit = store.prefs.getInt("MAX_PASS_BY_LOCATION_COUNT_LABEL", 500)

                                    val passByHistoryLocations = PreferencesHolder.getLocations(context, passBySince, passByLimit)

                                    passByHistoryLocations.size
                                    val passByTracker = HashMap<String, Int>()

                                    // Counts locations per string key from v0_2.h at precision 10.
                                    // Two fixes that give the same key add 2 to that key.
                                    for (passByLocation in passByHistoryLocations) {
                                        val lat = passByLocation.getLatitude()
                                        val lng = passByLocation.getLongitude()

                                        val geohash = v0_2.h(LatLng(lat, lng), 10).a()

                                        passByTracker[geohash] = if (passByTracker.containsKey(geohash)) passByTracker[geohash]!! + 1 else 1
                                    }

                                    // rank the areas with the entry comparator
                                    val list: MutableList<MutableMap.MutableEntry<String, Int>> =
                                            ArrayList(passByTracker.entries)

                                    // The order comes from EntryValueComparator. The LinkedHashMap
                                    // below keeps that order, so the keys are taken in it.
                                    Collections.sort(list, EntryValueComparator())

                                    val result = LinkedHashMap<String, Int>()

                                    for (entry in list) {
                                        result[entry.key] = entry.value
                                    }

                                    // lets get passByAreas in geohash
                                    val allAreas = ArrayList<String>(result.keys)
                                    var passByAreas: List<String> = allAreas

                                    allAreas.size

                                    // Keeps at most the first five keys. For example, 7 areas give
                                    // indices 0 to 4, while 3 areas are all kept. The subList is a
                                    // view over allAreas.
                                    if (allAreas.size > 4) {
                                        passByAreas = allAreas.subList(0, 5)
                                    }

                                    // Create map for data enrichment
                                    val enrichmentMap = HashMap<String, String>()

                                    // Each entry pairs a POI id with the pass-by areas to look up
                                    // for it.
                                    val nearbyPOIQueue = ArrayList<Pair<String, List<String>>>()

                                    val listOfPois = ArrayList<String>()

                                    // The map is built from every stored profile, not only those
                                    // evaluated in this run.
                                    for (profile1 in profilesAfterConfig) {

                                        // legacy profiles that belong go straight into the map
                                        if (profile1.getProfileVersion() == -1 && ProfileTrilean.TRUE == profile1.isBelongs()) {
                                            // Legacy profiles are keyed by profile name with the
                                            // string "true" as the value.
                                            enrichmentMap[profile1.getProfileName()] = true.toString()
                                            continue
                                        }

                                        // external profiles that belong are added under their metadata name
                                        if (ProfileTrilean.TRUE == profile1.isBelongs() && profile1.getCvcqlProfile().getMetadata().getAnnotations().isExternal()) {
                                            enrichmentMap[profile1.getCvcqlProfile().getMetadata().getName()] = true.toString()
                                        }

                                        // listOfPois makes each POI id queued or filtered at most
                                        // once, even when several profiles depend on it.
                                        for (poiId in profile1.getPoiDependencies()) {

                                            if (!listOfPois.contains(poiId)) {

                                                listOfPois.add(poiId)

                                                // A POI with no stored data is queued with the full
                                                // pass-by area list. Every such POI shares that one
                                                // list.
                                                if (!PreferencesHolder.hasPoi(context, poiId)) {
                                                    nearbyPOIQueue.add(Pair(poiId, passByAreas))
                                                    continue
                                                }

                                                // filterAreas gets a copy, and the emptiness check
                                                // below reads this copy once filterAreas has run.
                                                val pointsOfInterest = ArrayList<String>(passByAreas)

                                                synchronized(LocationLock.poiLock) {
                                                    val nearbyObjectsDatabaseHelper = NearbyObjectsDatabaseHelper(context)
                                                    nearbyObjectsDatabaseHelper.filterAreas(poiId, pointsOfInterest)
                                                }

                                                // only add to queue if some pass-by areas are left for the poi
                                                if (CollectionUtils.isNonEmpty(pointsOfInterest)) {
                                                    nearbyPOIQueue.add(Pair(poiId, pointsOfInterest))
                                                }
                                            }
                                        }
                                    }

                                    nearbyPOIQueue.size
                                    enrichmentMap.toString()

                                    // The map is serialised with the MetadataMapToken type and
                                    // stored under the encoded AD_METADATA key with an encoded
                                    // value. This replaces the previous map, so profiles that no
                                    // longer belong drop out of it.
                                    val metadataSharedPreference = store.prefs
                                    val metadataPreferencesEditor = kotlin.jvm.internal.l_2.l(metadataSharedPreference)
                                    val jsonEnrichmentMap = Gson().toJson(enrichmentMap, MetadataMapToken().type)
                                    if (jsonEnrichmentMap == null) {
                                        metadataPreferencesEditor.putString(PreferenceStore.encodeKey("AD_METADATA"), null)
                                    } else {
                                        metadataPreferencesEditor.putString(PreferenceStore.encodeKey("AD_METADATA"), PreferenceStore.encodeValue(metadataSharedPreference, jsonEnrichmentMap))
                                    }

                                    metadataPreferencesEditor.apply()

                                    // The POI task starts only when all of these hold: the queue
                                    // is non-empty, the device is connected, the current time is
                                    // not before LOCK_DOWN_EXPIRY, and either POI sync is enabled
                                    // or a_2.i returns true.
                                    if (CollectionUtils.isNonEmpty(nearbyPOIQueue)) {
                                        if (Connectivity.isConnected(context)) {
                                            val lockDownExpiry = store.prefs.getLong("LOCK_DOWN_EXPIRY", 21600L)
                                            // While the current time is below the stored expiry,
                                            // the POI task is skipped. The profile sync still
                                            // counts as done.
                                            val lockedDown = System.currentTimeMillis() < lockDownExpiry

                                            if (!lockedDown && (store.isPoiSyncEnabled() || androidx.car.app.utils.a_2.i(context, store))) {
                                                AdTask(18, context, store).execute(nearbyPOIQueue)
                                            }
                                        }
                                    }
                                    // This is the only place that sets the mode-1 result to true.
                                    profilesSynced = true
                                }
                            }
                        }
                    }
                }
                profilesSynced
            }
            else -> classifyByCurrentCluster()
        }
    }

    /**
     * Returns false when any of these occur: the scheduler is disabled, there is no home cluster,
     * the tile key is blank, the fetch fails, the body is null, or no rows are built. Otherwise it
     * returns the result of classifyByCentroid.
     */
    private fun classifyByCurrentCluster(): Boolean {

        if (Scheduler.isEnabled(context, store).not()) return false

        // getHomeCluster is read under clusterLock, and a null result ends the method with false.
        val homeCluster: Cluster = synchronized(LocationLock.clusterLock) {
            val clusterHandler = ClusterCacheDatabase(context)
            clusterHandler.getHomeCluster()
        } ?: return false

        homeCluster.toString()

        // The home cluster's tile key at level 14 is the only tile fetched.
        val quadkey = homeCluster.getQuadTree(14)

        if (!StringUtils.isNotBlank(quadkey)) return false

        val quadtiles = ArrayList<String>()
        quadtiles.add(quadkey)

        // removeCached may empty the list. An empty list means no fetch is needed, and the
        // centroid is classified straight away from the rows already stored.
        synchronized(LocationLock.classificationLock) {
            val seiTilesDatabase = SeiDatabase(context)
            seiTilesDatabase.removeCached(quadtiles)
        }

        if (CollectionUtils.isNonEmpty(quadtiles).not()) return classifyByCentroid(homeCluster)

        // The first value of the returned pair is read as the success flag and the second as the
        // socioeconomic body. A false flag or a null body ends with false.
        val responseSocioeconomicByTilesPair = androidx.car.app.utils.a_2.f(context, store, quadtiles)

        if (!(responseSocioeconomicByTilesPair.first as Boolean)) return false

        val socioeconomic = responseSocioeconomicByTilesPair.second as ResponseSocioeconomic? ?: return false

        val classificationName = socioeconomic.getClassification()
        val containerClassificationArrayListPost = ArrayList<ContainerClassification>()

        val tilesArray: List<SeiTile> = socioeconomic.getSeiTiles()
        tilesArray.size

        val createdAt = System.currentTimeMillis()

        // Each postcode in a tile becomes one row tagged with the tile id and createdAt. A tile
        // without postcodes still gets one row with DEFAULT_POSTCODE, acorn code -1 and empty
        // strings.
        for (tile in tilesArray) {

            tile.getPostcodes()?.size

            val tileQuadkey = tile.getId()
            val postCodesArray: List<SeiPostcode>? = tile.getPostcodes()

            if (CollectionUtils.isNonEmpty(postCodesArray)) {
                for (postalCode in postCodesArray!!) {
                    containerClassificationArrayListPost.add(
                        ContainerClassification(classificationName,
                                postalCode.getPostcode(),
                                postalCode.getAcornCode(),
                                postalCode.getOnsCode(),
                                postalCode.getExperianCode(),
                                tileQuadkey,
                                createdAt, postalCode.getSeiArea().getNuts1(),
                                postalCode.getSeiArea().getNuts2(),
                                postalCode.getSeiArea().getNuts3(),
                                postalCode.getSeiArea().getLau1(),
                                postalCode.getSeiArea().getLau2())
                    )
                }
            } else {
                containerClassificationArrayListPost.add(
                    ContainerClassification(classificationName,
                            Constants.DEFAULT_POSTCODE,
                            -1,
                            "",
                            "",
                            tileQuadkey, createdAt, "",
                            "", "", "",
                            ""))
            }
        }

        // Rows can only be missing here when the response has no tiles, since every tile adds at
        // least one row.
        if (CollectionUtils.isNonEmpty(containerClassificationArrayListPost).not()) return false

        containerClassificationArrayListPost.size

        synchronized(LocationLock.classificationLock) {
            val seiClassificationDatabase = SeiDatabase(context)
            seiClassificationDatabase.insertAll(containerClassificationArrayListPost)
        }

        // Once the rows are stored, the centroid's postcode can be looked up among them.
        return classifyByCentroid(homeCluster)
    }

    /**
     * Returns false only when the centroid is null or the geocoder throws. It returns true even
     * when no address, no postcode or no stored row is found, and in those cases nothing is
     * classified.
     */
    fun classifyByCentroid(homeCluster: Cluster): Boolean {

        val lastLocation = homeCluster.getCentroid() ?: return false

        val geocoder = Geocoder(context)

        try {
            // Geocoder.getFromLocation blocks the calling thread, and here it asks for at most one
            // address.
            val addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1)

            if (CollectionUtils.isNonEmpty(addresses)) {

                addresses[0].toString()

                val postcode = addresses[0].getPostalCode()

                if (StringUtils.isNotBlank(postcode)) {

                    // Removes all inner spaces, then trims any leading or trailing characters at
                    // or below a space, such as tabs. For example, "AB1 2CD" becomes "AB12CD".
                    val trimCode = postcode.replace(" ", "").trim { it <= ' ' }

                    // let save this postcode for future use in case of location is blocked
                    store.setPostcode(trimCode)

                    // The postcode is saved even when no row matches it. Only a matching row
                    // updates the home acorn code and the home nuts3.
                    val classification = synchronized(LocationLock.classificationLock) {
                        val seiClassificationDatabase = SeiDatabase(context)
                        seiClassificationDatabase.findByPostcode(trimCode)
                    }

                    if (classification != null) {
                        val hasHuntAcornCode = classification.getAcornCode()

                        val sharedPreferenceInstance = store.prefs
                        // The acorn code is stored as an encoded string under the encoded
                        // HOME_HAUNT_USER_ACORN_CODE key.
                        val preferencesEditor = kotlin.jvm.internal.l_2.l(sharedPreferenceInstance)
                        preferencesEditor.putString(PreferenceStore.encodeKey("HOME_HAUNT_USER_ACORN_CODE"),
                                PreferenceStore.encodeValue(sharedPreferenceInstance, Integer.toString(hasHuntAcornCode)))
                        preferencesEditor.apply()

                        store.setHomeNuts3(classification.getNuts3())
                    }
                }
            }
        } catch (e: IOException) {
            return false
        } catch (e: IllegalArgumentException) { // thrown by the geocoder for out of range coordinates
            return false
        }

        return true
    }

    /**
     * Follows the same tile fetch and store steps as the cluster path, but takes its tile from the
     * given point, and then runs classifyByGeocode with the same level.
     */
    fun classifyByLatLng(latLng: LatLng, level: Int): Boolean {

        if (Scheduler.isEnabled(context, store).not()) return false

        // v0_2.h is called at precision 14 here, while the pass-by counting uses 10.
        val quadkey = v0_2.h(latLng, 14).a()

        if (!StringUtils.isNotBlank(quadkey)) return false

        // lets create a list of tiles
        val quadtiles = ArrayList<String>()
        quadtiles.add(quadkey)

        synchronized(LocationLock.classificationLock) {
            val seiTilesDatabase = SeiDatabase(context)
            seiTilesDatabase.removeCached(quadtiles)
        }

        // When the tile is already cached, no fetch is made and the point is geocoded straight
        // away.
        if (CollectionUtils.isNonEmpty(quadtiles).not()) return classifyByGeocode(latLng, level)

        val responseSocioeconomicByTilesPair = androidx.car.app.utils.a_2.f(context, store, quadtiles)

        if (!(responseSocioeconomicByTilesPair.first as Boolean)) return false

        val socioeconomic = responseSocioeconomicByTilesPair.second as ResponseSocioeconomic? ?: return false

        val classificationName = socioeconomic.getClassification()
        val containerClassificationArrayListPost = ArrayList<ContainerClassification>()

        val tilesArray: List<SeiTile> = socioeconomic.getSeiTiles()
        tilesArray.size

        val createdAt = System.currentTimeMillis()

        for (tile in tilesArray) {

            tile.getPostcodes()?.size

            val tileQuadkey = tile.getId()
            val postCodesArray: List<SeiPostcode>? = tile.getPostcodes()

            if (CollectionUtils.isNonEmpty(postCodesArray)) {
                for (postalCode in postCodesArray!!) {
                    containerClassificationArrayListPost.add(
                        ContainerClassification(classificationName,
                                postalCode.getPostcode(),
                                postalCode.getAcornCode(),
                                postalCode.getOnsCode(),
                                postalCode.getExperianCode(),
                                tileQuadkey,
                                createdAt, postalCode.getSeiArea().getNuts1(),
                                postalCode.getSeiArea().getNuts2(),
                                postalCode.getSeiArea().getNuts3(),
                                postalCode.getSeiArea().getLau1(),
                                postalCode.getSeiArea().getLau2())
                    )
                }
            } else {
                // A tile without postcodes is still stored as a single placeholder row, so it
                // counts as cached on later calls.
                containerClassificationArrayListPost.add(
                    ContainerClassification(classificationName,
                            Constants.DEFAULT_POSTCODE,
                            -1,
                            "",
                            "",
                            tileQuadkey,
                            createdAt, "",
                            "",
                            "",
                            "",
                            "")
                )
            }
        }


        if (CollectionUtils.isNonEmpty(containerClassificationArrayListPost).not()) return false

        containerClassificationArrayListPost.size

        synchronized(LocationLock.classificationLock) {
            val seiClassificationDatabase = SeiDatabase(context)
            seiClassificationDatabase.insertAll(containerClassificationArrayListPost)
        }

        return classifyByGeocode(latLng, level)
    }


    /**
     * Returns the first value that is not -1 from the stored keys, checked in this order: user
     * metadata, home, cluster, location, IP. It returns -1 when all of them are unset. For
     * example, a user value of -1 and a home value of 5 give 5.
     */
    fun getAcornCode(): Int {

        val userProvidedAcornCode = store.prefs.getInt("USER_META_ACORN_CODE", -1)
        if (userProvidedAcornCode != -1) return userProvidedAcornCode

        val hnhAcorn = store.prefs.getInt("HOME_HAUNT_USER_ACORN_CODE", -1)
        if (hnhAcorn != -1) return hnhAcorn

        val clusterAcorn = store.prefs.getInt("CLUSTER_USER_ACORN_CODE", -1)
        if (clusterAcorn != -1) return clusterAcorn

        val locationAcorn = store.prefs.getInt("LOCATION_USER_ACORN_CODE", -1)
        if (locationAcorn != -1) return locationAcorn

        val ipAcorn = store.prefs.getInt("IP_USER_ACORN_CODE", -1)
        return if (ipAcorn != -1) ipAcorn else -1
    }

    /**
     * Returns false only when the geocoder throws. The postcode is stored whenever one is found.
     * Level 7 writes the home values, 1 the cluster values and 2 the location values, and any
     * other level writes no classification.
     */
    fun classifyByGeocode(latLng: LatLng, level: Int): Boolean {
        val geocoder = Geocoder(context)

        try {
            val addresses = geocoder.getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 1)

            if (CollectionUtils.isNonEmpty(addresses)) {

                addresses[0].toString()

                val postcode = addresses[0].getPostalCode()

                if (StringUtils.isNotBlank(postcode)) {

                    val trimCode = postcode.replace(" ", "").trim { it <= ' ' }

                    store.setPostcode(trimCode)

                    val classification = synchronized(LocationLock.classificationLock) {
                        val seiClassificationDatabase = SeiDatabase(context)
                        seiClassificationDatabase.findByPostcode(trimCode)
                    }

                    if (classification != null) {
                        // The when has no else branch, so a matching row with an unlisted level
                        // still counts as success without storing anything.
                        when (level) {
                            7 -> {
                                val hasHuntAcornCode = classification.getAcornCode()

                                val sharedPreferenceInstance = store.prefs
                                val preferencesEditor = kotlin.jvm.internal.l_2.l(sharedPreferenceInstance)
                                preferencesEditor.putString(
                                    PreferenceStore.encodeKey("HOME_HAUNT_USER_ACORN_CODE"),
                                        PreferenceStore.encodeValue(sharedPreferenceInstance, Integer.toString(hasHuntAcornCode))
                                )
                                preferencesEditor.apply()

                                store.setHomeNuts3(classification.getNuts3())
                            }

                            1 -> {
                                store.setClusterAcornCode(classification.getAcornCode())
                                store.setClusterNuts3(classification.getNuts3())
                            }

                            2 -> {
                                store.setLocationAcornCode(classification.getAcornCode())
                                store.setLocationNuts3(classification.getNuts3())
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            return false
        } catch (e: IllegalArgumentException) { // thrown by the geocoder for out of range coordinates
            return false
        }

        return true
    }


    companion object {

        @JvmStatic
        fun isCarMode(context: Context): Boolean {
            // Returns false when the UI mode service is unavailable. It returns true only when the
            // current mode type is UI_MODE_TYPE_CAR.
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager? ?: return false
            return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
        }

        /**
         * The car connection under the names the location processing and the ad metadata use: the
         * device is in car mode.
         */
        @JvmStatic
        fun isTelevision(context: Context): Boolean = isCarMode(context)

        /**
         * Returns exactly what isCarMode returns for the same context.
         */
        @JvmStatic
        fun isDriving(context: Context): Boolean = isCarMode(context)
    }

    /**
     * Works out the age from "age", or else from "dob", and maps it to a ten-year band. Any age
     * below 18, or an age that could not be read, gives "-1".
     */
    fun getAgeBand(): String {

        val userMetaData: JSONObject = store.getUserMetadata()

        var age = -1

        // "age" wins over "dob". If "age" is present but is not an integer, the age stays -1 and
        // "dob" is not tried.
        if (userMetaData.has("age")) {
            try {
                //if age is present
                age = userMetaData.getInt("age")
            } catch (e: JSONException) {
                // age stays -1
            }
        } else if (userMetaData.has("dob")) {

            val userDOB: JSONObject = store.getUserMetadata()
            if (userDOB.has("dob")) {

                try {
                    val dobString = userDOB.getString("dob")

                    val formatter = DateUtils.DATE_FORMAT

                    val today = Calendar.getInstance()
                    val birthday = Calendar.getInstance()

                    try {
                        birthday.time = formatter.parse(dobString)
                        // The year difference drops by one while this year's day number is still
                        // before the birthday's. For example, day 100 of 2024 against a birthday
                        // on day 150 of 1990 gives 34 - 1 = 33.
                        val diff = today[Calendar.YEAR] - birthday[Calendar.YEAR]

                        age = if (today[Calendar.DAY_OF_YEAR] < birthday[Calendar.DAY_OF_YEAR]) {
                            diff - 1
                        } else {
                            diff
                        }
                    } catch (e: ParseException) {
                        // age stays -1
                    }
                } catch (e: JSONException) {
                    // age stays -1
                }
            }
        }

        // The bands are inclusive. For example, 17 gives "-1", 29 gives "18-29", 30 gives "30-39",
        // and 70 or more gives "70+".
        return if (age in 18..29) {
            "18-29"
        } else if (age in 30..39) {
            "30-39"
        } else if (age in 40..49) {
            "40-49"
        } else if (age in 50..59) {
            "50-59"
        } else if (age in 60..69) {
            "60-69"
        } else if (age >= 70) {
            "70+"
        } else {
            "-1"
        }
    }

}
