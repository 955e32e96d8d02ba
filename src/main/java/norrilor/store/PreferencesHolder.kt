/*
 * Keeps the SDK's small persistent state in a PreferenceStore, such as consent, token and
 * lock-down expiries, location fixes, socio-economic codes and framework data, and also fronts the
 * database stores behind LocationLock monitors. Setters that use the raw SharedPreferences editor
 * encode both the key and the value through PreferenceStore, store numbers and flags as their text
 * form, and finish with apply. Getters read back through PreferenceStore's typed getters, each
 * with a default. Many methods only forward to another method under a second name. The companion's
 * static entries each build a storage helper and call it inside synchronized on one monitor, so
 * calls that share a monitor run one at a time within the process.
 */
package norrilor.store

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean
import com.norrilor.serendipity.internal.dbscan.apache.Cluster
import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation
import com.norrilor.serendipity.internal.modules.location.model.LatLng
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData
import com.google.gson.Gson
import app.profile.store.ClusterCacheDatabase
import app.profile.store.ProfileDatabaseHelper
import com.norrilor.serendipity.internal.lifecycle.cluster.VisitedCluster
import storage.ApiErrorStorage
import storage.ClusterStorage
import storage.ClusterWriter
import storage.ConfigStorage
import storage.ContainerStorage
import storage.EventLogStorage
import storage.GeofenceStore
import storage.LocationLock
import storage.LocationReader
import storage.LocationStorage
import storage.PoiStorage
import storage.RegionStorage
import storage.SessionStorage
import storage.StatsRecorder
import storage.TrackingStorage
import preferences.PreferenceStore
import app.util.DateUtils
import util.Logging as SdkLog
import app.util.StringUtils
import tracking.TrackingEvent
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

class PreferencesHolder(
		context: Context
) {

	/**
	 * Exposed as a plain Java field. It is built on the application context so that a holder
	 * created from an Activity or Service does not keep that component reachable.
	 */
	@JvmField
	val prefs: PreferenceStore = PreferenceStore(context.applicationContext)

	fun getConfigRevision(): Int {
		// Reads 2 until a revision has been stored.
		return prefs.getInt("CONFIG_REVISION", 2)
	}

	fun setNorrilorHash(hash: String?) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		// A null hash is written as a null value, which SharedPreferences treats as removing the
		// key. Otherwise the key and the value are both encoded through PreferenceStore.
		if (hash == null) {
			editor.putString(PreferenceStore.encodeKey("NORRILOR_HASH"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("NORRILOR_HASH"), PreferenceStore.encodeValue(prefs, hash))
		}
		editor.apply()
	}

	/** The service layer's id of the platform an install runs on: 1, Android. */
	fun getPlatformId(): Int = 1

	/** The host app's version code, 0 when the package can't be read. */
	fun getVersionCode(): Int = try {
		prefs.context.packageManager.getPackageInfo(prefs.context.packageName, 0).versionCode
	} catch (e: PackageManager.NameNotFoundException) {
		0
	}

	fun getConfigVersion(): Int {
		// Reads 1 until a version has been stored.
		return prefs.getInt("CONFIG_VERSION", 1)
	}

	fun setHomeHauntUserDistrict(district: String?) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		if (district == null) {
			editor.putString(PreferenceStore.encodeKey("HOME_HAUNT_USER_DISTRICT"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("HOME_HAUNT_USER_DISTRICT"), PreferenceStore.encodeValue(prefs, district))
		}
		editor.apply()
	}

	fun setLocationUserAcornCode(val_: Int) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		// The int is stored as its decimal text after encoding, so 42 is kept as the encoded form
		// of "42".
		editor.putString(PreferenceStore.encodeKey("LOCATION_USER_ACORN_CODE"), PreferenceStore.encodeValue(prefs, val_.toString()))
		editor.apply()
	}

	fun setTeapotExpiry(expiry: Long) {
		// expiry is in seconds from now: 3600 gives the current time plus 3,600,000 ms, and that
		// absolute millisecond time is stored as text.
		val timestamp: Long = expiry * 1000L + System.currentTimeMillis()
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("TEAPOT_EXPIRY"), PreferenceStore.encodeValue(prefs, timestamp.toString()))
		editor.apply()
	}

	fun setLocationUserDistrict(district: String?) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		if (district == null) {
			editor.putString(PreferenceStore.encodeKey("LOCATION_USER_DISTRICT"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("LOCATION_USER_DISTRICT"), PreferenceStore.encodeValue(prefs, district))
		}
		editor.apply()
	}

	fun setTokenExpiry(expiry: Long) {
		// Same seconds-to-absolute conversion as setTeapotExpiry. isTokenValid reads the result
		// back as a long.
		val timestamp: Long = expiry * 1000L + System.currentTimeMillis()
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("TOKEN_EXPIRY"), PreferenceStore.encodeValue(prefs, timestamp.toString()))
		editor.apply()
	}

	fun getFrameworkData(): FrameworkData? {
		// Until setFrameworkData has stored something, the read yields null, and Gson returns null
		// for a null string, so this returns null.
		return Gson().fromJson(prefs.getString("FRAMEWORK_DATA", null), FrameworkData::class.java)
	}

	fun setUserPostcode(postcode: String?) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		if (postcode == null) {
			editor.putString(PreferenceStore.encodeKey("USER_POSTCODE"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("USER_POSTCODE"), PreferenceStore.encodeValue(prefs, postcode))
		}
		editor.apply()
	}

	fun getInstallTimestamp(): Long {
		// Reads 0 when no install time has been stored. getClustersForDay takes its day from this
		// value.
		return prefs.getLong("INSTALL_TIMESTAMP", 0L)
	}

	fun getLifeCycleTimestamp(): Long {
		// Falls back to the install time, so both values read 0 before the install time is stored.
		return prefs.getLong("LIFE_CYCLE_TIMESTAMP", getInstallTimestamp())
	}

	fun getEnterLocation(): LatLng? {
		val latitude: String? = prefs.getString("LOCATION_ENTER_LAT", null)
		val longitude: String? = prefs.getString("LOCATION_ENTER_LNG", null)
		// Both coordinates must be present and non-blank, otherwise the result is null. The text
		// is expected to be a decimal number, as setLocationEnter writes it from Double.toString.
		if (StringUtils.isNotBlank(latitude) && StringUtils.isNotBlank(longitude)) {
			return LatLng(java.lang.Double.valueOf(latitude!!), java.lang.Double.valueOf(longitude!!))
		}
		return null
	}

	fun getUserMetadata(): JSONObject {
		// An absent key yields "{}". A blank or unparsable value falls through to a fresh empty
		// object, so callers always receive a JSONObject.
		val userMetadata: String? = prefs.getString("USER_METADATA", "{}")
		if (StringUtils.isNotBlank(userMetadata)) {
			try {
				return JSONObject(userMetadata)
			} catch (e: JSONException) {
				val logLevel: Int = SdkLog.level
			}
		}
		return JSONObject()
	}

	/**
	 * Pushed actions are handled only while this is on; the service may switch it off.
	 */
	fun isSerendipityEnabled(): Boolean {
		// Reads true when nothing has been stored.
		return prefs.getBoolean("IS_SERENDIPITY_ENABLED", true)
	}

	/**
	 * Pushed actions are checked against their profile only while this is on.
	 */
	fun isProfileCheckEnabled(): Boolean {
		return prefs.getBoolean("IS_PROFILE_CHECK_ENABLED", true)
	}

	/**
	 * The point the geofences were last set up around, or null before the first refresh.
	 */
	fun getGeofence(): LatLng? {
		// Reads back the pair that setGeofenceLastUpdate writes. If either coordinate is blank,
		// the result is null.
		val latitude: String? = prefs.getString("GEOFENCE_LAST_UPDATE_LAT", null)
		val longitude: String? = prefs.getString("GEOFENCE_LAST_UPDATE_LNG", null)
		if (StringUtils.isNotBlank(latitude) && StringUtils.isNotBlank(longitude)) {
			return LatLng(java.lang.Double.valueOf(latitude!!), java.lang.Double.valueOf(longitude!!))
		}
		return null
	}

	/**
	 * Both identity values come from DeviceIdentity, called with the store's application context.
	 * Only the device id is typed as nullable.
	 */
	fun getInstallId(): String = app.util.DeviceIdentity.getInstallId(prefs.context)

	fun getDeviceId(): String? = app.util.DeviceIdentity.getDeviceId(prefs.context)

	fun isFrameworkRegistered(): Boolean {
		// Reads false until true has been stored under this key.
		return prefs.getBoolean("IS_FRAMEWORK_REGISTERED", false)
	}

	fun isTokenValid(): Boolean {
		// A missing expiry reads as 0, so the token counts as invalid until setTokenExpiry has
		// run. For example, an expiry 30 s ahead falls inside the 45 s margin, and the method
		// returns false.
		val expiredAt: Long = prefs.getLong("TOKEN_EXPIRY", 0L)

		/*
		Expire with 45 seconds before the real expiring time.
		 */
		return System.currentTimeMillis() + 45000L < expiredAt
	}

	fun isUserConsentGranted(): Boolean {
		// Checks the separate plain preferences file under the raw key first, then the encoded
		// store. True in either place grants consent, and the second read is skipped when the
		// first is already true.
		return prefs.context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE)
				.getBoolean("IS_USER_CONSENT_GRANTED", false) || prefs.getBoolean("IS_USER_CONSENT_GRANTED", false)
	}

	fun setLockDownExpiry() {
		// 21,600,000 ms is six hours, so the lock-down ends six hours after this call. Each call
		// restarts the window.
		val lockDownExpiry: Long = System.currentTimeMillis() + 21600000L
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("LOCK_DOWN_EXPIRY"), PreferenceStore.encodeValue(prefs, lockDownExpiry.toString()))
		editor.apply()
	}

	fun setClusterUserAcornCode(val_: Int) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("CLUSTER_USER_ACORN_CODE"), PreferenceStore.encodeValue(prefs, val_.toString()))
		editor.apply()
	}

	/**
	 * Both coordinates go into one editor and one apply, so they are written as a pair.
	 */
	fun setGeofenceLastUpdate(location: LatLng) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("GEOFENCE_LAST_UPDATE_LAT"), PreferenceStore.encodeValue(prefs, location.latitude.toString()))
		editor.putString(PreferenceStore.encodeKey("GEOFENCE_LAST_UPDATE_LNG"), PreferenceStore.encodeValue(prefs, location.longitude.toString()))
		editor.apply()
	}

	fun setLocationEnter(location: LatLng, timestamp: Long) {
		// Unlike the raw-editor setters, this passes unencoded key names to PreferenceStore's own
		// editor, and the timestamp goes in as a long. getEnterLocation reads the same keys back.
		val editor: PreferenceStore.PrefsEditor = prefs.PrefsEditor()
		editor.putString("LOCATION_ENTER_LAT", location.latitude.toString())
		editor.putString("LOCATION_ENTER_LNG", location.longitude.toString())
		editor.putLong("LOCATION_ENTER_TIMESTAMP", timestamp)
		editor.apply()
	}

	fun setTcfDefaults(tcf: ResponseTcf?) {
		// A null tcf stores the encoded empty string instead of removing the key, so the key stays
		// present.
		if (tcf == null) {
			val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
			editor.putString(PreferenceStore.encodeKey("TCF_DEFAULTS"), PreferenceStore.encodeValue(prefs, ""))
			editor.apply()
		} else {
			val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
			val json: String? = Gson().toJson(tcf)
			if (json == null) {
				editor.putString(PreferenceStore.encodeKey("TCF_DEFAULTS"), null)
			} else {
				editor.putString(PreferenceStore.encodeKey("TCF_DEFAULTS"), PreferenceStore.encodeValue(prefs, json))
			}
			editor.apply()
		}
	}

	fun getClustersForDay(context: Context, timestamp: Long): Long {
		val instSdf: SimpleDateFormat = DateUtils.DATE_FORMAT
		val c: Calendar = Calendar.getInstance()
		// Truncates the install time to local midnight, moves one day on and subtracts 1 ms. An
		// install at 14:30 local time gives 23:59:59.999 of that same day, and that is the first
		// bound passed to count.
		c.setTimeInMillis(getInstallTimestamp())
		c.set(Calendar.HOUR_OF_DAY, 0)
		c.set(Calendar.MINUTE, 0)
		c.set(Calendar.SECOND, 0)
		c.set(Calendar.MILLISECOND, 0)
		c.add(Calendar.DAY_OF_YEAR, 1)
		val nextDay: Long = c.getTimeInMillis() - 1
		// Counts under clusterLock, the same monitor that saveClusters and purgeOldData use for
		// ClusterStorage.
		synchronized(LocationLock.clusterLock) { return ClusterStorage(context).count(nextDay, timestamp) }
	}

	fun setFrameworkData(frameworkData: FrameworkData) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		// Stored as Gson JSON, which getFrameworkData parses back into the same class.
		val json: String? = Gson().toJson(frameworkData)
		if (json == null) {
			editor.putString(PreferenceStore.encodeKey("FRAMEWORK_DATA"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("FRAMEWORK_DATA"), PreferenceStore.encodeValue(prefs, json))
		}
		editor.apply()
	}

	fun setClientApi(clientApi: String?) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		if (clientApi == null) {
			editor.putString(PreferenceStore.encodeKey("CLIENT_API"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("CLIENT_API"), PreferenceStore.encodeValue(prefs, clientApi))
		}
		editor.apply()
	}

	fun setUserMetadata(userMetadata: JSONObject) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		// JSONObject.toString gives the compact text that getUserMetadata parses back.
		val metadata: String? = userMetadata.toString()
		if (metadata == null) {
			editor.putString(PreferenceStore.encodeKey("USER_METADATA"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("USER_METADATA"), PreferenceStore.encodeValue(prefs, metadata))
		}
		editor.apply()
	}

	fun setHomeFallback(val_: Int) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("HOME_FALLBACK"), PreferenceStore.encodeValue(prefs, val_.toString()))
		editor.apply()
	}

	/**
	 * Same paired write as setGeofenceLastUpdate, under separate POI keys.
	 */
	fun setPoiLastUpdate(location: LatLng) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("POI_LAST_UPDATE_LAT"), PreferenceStore.encodeValue(prefs, location.latitude.toString()))
		editor.putString(PreferenceStore.encodeKey("POI_LAST_UPDATE_LNG"), PreferenceStore.encodeValue(prefs, location.longitude.toString()))
		editor.apply()
	}

	fun setLocationPrevious(location: LatLng, timestamp: Long) {
		val editor: PreferenceStore.PrefsEditor = prefs.PrefsEditor()
		// Same shape as setLocationEnter, under the LOCATION_PREVIOUS keys.
		editor.putString("LOCATION_PREVIOUS_LAT", location.latitude.toString())
		editor.putString("LOCATION_PREVIOUS_LNG", location.longitude.toString())
		editor.putLong("LOCATION_PREVIOUS_TIMESTAMP", timestamp)
		editor.apply()
	}

	fun setCloudMessagingToken(token: String?) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		if (token == null) {
			editor.putString(PreferenceStore.encodeKey("CLOUD_MESSAGING_TOKEN"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("CLOUD_MESSAGING_TOKEN"), PreferenceStore.encodeValue(prefs, token))
		}
		editor.apply()
	}

	fun setDrivingAlgo(drivingAlgo: Boolean) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		// The flag is stored as the text "true" or "false" under a lower-case key, unlike the
		// upper-case keys used elsewhere.
		editor.putString(PreferenceStore.encodeKey("driving_algo"), PreferenceStore.encodeValue(prefs, drivingAlgo.toString()))
		editor.apply()
	}

	fun setClusterUserDistrict(district: String?) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		if (district == null) {
			editor.putString(PreferenceStore.encodeKey("CLUSTER_USER_DISTRICT"), null)
		} else {
			editor.putString(PreferenceStore.encodeKey("CLUSTER_USER_DISTRICT"), PreferenceStore.encodeValue(prefs, district))
		}
		editor.apply()
	}

	/**
	 * Where the socio-economic classification came from (e.g. 5 postcode, 7 home cluster, 1 first
	 * cluster centroid, 2 latest location, -2 postcode unknown to the service).
	 */
	fun setSocioeconomicSource(source: Int) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("SOCIOECONOMIC_SOURCE"), PreferenceStore.encodeValue(prefs, source.toString()))
		editor.apply()
	}

	/**
	 * The start-up step the framework has reached (6 once the TCF defaults are processed).
	 */
	fun setStatus(status: Int) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("FRAMEWORK_STATUS"), PreferenceStore.encodeValue(prefs, status.toString()))
		editor.apply()
	}

	/**
	 * Counts service calls answered with a non-success status.
	 */
	fun onRequestFailed() {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		// Reads the current count (0 when absent), adds one and writes the result back as text, so
		// a stored 3 becomes 4.
		editor.putString(PreferenceStore.encodeKey("API_FAILURE_COUNT"), PreferenceStore.encodeValue(prefs, (prefs.getInt("API_FAILURE_COUNT", 0) + 1).toString()))
		editor.apply()
	}

	fun setDrivingConnection(drivingConnection: Boolean) {
		val editor: SharedPreferences.Editor = prefs.getPreferences().edit()
		editor.putString(PreferenceStore.encodeKey("driving_connection"), PreferenceStore.encodeValue(prefs, drivingConnection.toString()))
		editor.apply()
	}

	/**
	 * The framework data under the name the analytics sync uses; before registration an empty one.
	 */
	fun getConfig(): FrameworkData {
		// Falls back to a new FrameworkData when nothing is stored, so callers never receive null.
		return getFrameworkData() ?: FrameworkData()
	}

	fun saveHash(hash: String?) {
		// Another name for setNorrilorHash.
		setNorrilorHash(hash)
	}

	/**
	 * The clusters found between the end of the install day and timestamp.
	 */
	fun getCoreAlgoScore(context: Context, timestamp: Long): Long {
		return getClustersForDay(context, timestamp)
	}

	fun onApiFailure() {
		// onApiFailure and handleApiFailure both forward to onRequestFailed, so each call adds
		// exactly one failure.
		onRequestFailed()
	}

	fun handleApiFailure() {
		onRequestFailed()
	}

	/**
	 * Whether the POIs near the user's pass-by areas may be fetched; the service may switch it off.
	 */
	fun isPoiSyncEnabled(): Boolean {
		return prefs.getBoolean("IS_POI_SYNC_ENABLED", true)
	}

	fun setPostcode(postcode: String?) {
		// This and the setters down to setEnterLocation only forward their arguments unchanged to
		// the method they call.
		setUserPostcode(postcode)
	}

	/**
	 * The NUTS3 area of a classification is stored as the district of its source.
	 */
	fun setHomeNuts3(nuts3: String?) {
		setHomeHauntUserDistrict(nuts3)
	}

	fun setClusterNuts3(nuts3: String?) {
		setClusterUserDistrict(nuts3)
	}

	fun setLocationNuts3(nuts3: String?) {
		setLocationUserDistrict(nuts3)
	}

	fun setClusterAcornCode(val_: Int) {
		setClusterUserAcornCode(val_)
	}

	fun setLocationAcornCode(val_: Int) {
		setLocationUserAcornCode(val_)
	}

	fun setPreviousLocation(location: LatLng, timestamp: Long) {
		setLocationPrevious(location, timestamp)
	}

	fun setEnterLocation(location: LatLng, timestamp: Long) {
		setLocationEnter(location, timestamp)
	}

	/**
	 * The first fix seen, kept like the enter location as plain keys through PreferenceStore's editor.
	 */
	fun setInitialLocation(location: LatLng) {
		val editor: PreferenceStore.PrefsEditor = prefs.PrefsEditor()
		// No timestamp is kept for the initial fix, unlike the enter and previous locations.
		editor.putString("LOCATION_INITIAL_LAT", location.latitude.toString())
		editor.putString("LOCATION_INITIAL_LNG", location.longitude.toString())
		editor.apply()
	}

	fun getLifecycleTimestamp(): Long {
		// Same value as getLifeCycleTimestamp, under a second spelling.
		return getLifeCycleTimestamp()
	}

	/**
	 * The user metadata under the name the condition evaluator uses.
	 */
	fun getProfileJson(): JSONObject {
		return getUserMetadata()
	}

	companion object {

		/**
		 * Keeps a failed service call (APIError JSON) under its day for the analytics upload.
		 */
		@JvmStatic
		fun recordApiError(dayOfYear: Int, context: Context, apiErrorJson: String) {
			// eventLogLock also guards saveEventData and the last step of purgeOldData, so inserts
			// made through these methods do not overlap.
			synchronized(LocationLock.eventLogLock) { ApiErrorStorage(context).insert(dayOfYear, apiErrorJson) }
		}

		/**
		 * A profile with no stored state is INDETERMINATE.
		 */
		@JvmStatic
		fun saveApiError(dayOfYear: Int, context: Context, apiErrorJson: String) {
			// Forwards to recordApiError, so it uses the same lock and the same storage.
			recordApiError(dayOfYear, context, apiErrorJson)
		}

		@JvmStatic
		fun getProfileState(context: Context, profileName: String): ProfileTrilean {
			return getProfileTrait(context, profileName) ?: ProfileTrilean.INDETERMINATE
		}

		/**
		 * A CVCQL belongs-to condition: the stored state of the named profile.
		 */
		@JvmStatic
		fun evaluateName(context: Context, profileName: String): ProfileTrilean {
			return getProfileState(context, profileName)
		}

		@JvmStatic
		fun loadClusters(context: Context, type: Cluster.ClusterType): ArrayList<Cluster> {
			// Goes through getClusters, so it reads the cache database under clusterReadLock
			// rather than ClusterStorage.
			return getClusters(context, type)
		}

		@JvmStatic
		fun loadPassByLocations(context: Context, since: Long, limit: Int): ArrayList<ContainerLocation> {
			// loadPassByLocations and getLocations both forward to readLocations with the same
			// arguments.
			return readLocations(context, since, limit)
		}

		@JvmStatic
		fun getLocations(context: Context, since: Long, limit: Int): ArrayList<ContainerLocation> {
			return readLocations(context, since, limit)
		}

		/**
		 * Keeps the latest enriched visits (as JSON) for the next audience update.
		 */
		@JvmStatic
		fun saveClusterResults(context: Context, results: List<VisitedCluster>) {
			// Builds a throwaway holder only to reach its PreferenceStore. No LocationLock is
			// taken, and each call replaces the previously stored list.
			val store = PreferencesHolder(context).prefs
			val editor: SharedPreferences.Editor = store.getPreferences().edit()
			editor.putString(PreferenceStore.encodeKey("CLUSTER_RESULTS"), PreferenceStore.encodeValue(store, Gson().toJson(results)))
			editor.apply()
		}

		@JvmStatic
		fun saveClusters(
				context: Context,
				clusters: ArrayList<Cluster?>
		) {
			synchronized(LocationLock.clusterLock) { ClusterStorage(context).insert(clusters) }
		}

		@JvmStatic
		fun getPoints(
				context: Context,
				since: Long,
				radius: Int
		): ArrayList<LatLng?> {
			// LocationReader.read receives radius first, then since.
			synchronized(LocationLock.pointsLock) { return LocationReader(context).read(radius, since) }
		}

		@JvmStatic
		fun readLocations(context: Context, since: Long, limit: Int): ArrayList<ContainerLocation> {
			synchronized(LocationLock.locationLock) { return LocationStorage(context).read(since, limit) }
		}

		@JvmStatic
		fun getClusters(context: Context, type: Cluster.ClusterType): ArrayList<Cluster> {
			synchronized(LocationLock.clusterReadLock) { return ClusterCacheDatabase(context).getClustersByType(type) }
		}

		@JvmStatic
		fun saveEventData(eventId: Int, context: Context, payload: String) {
			synchronized(LocationLock.eventLogLock) { EventLogStorage(context).insert(eventId, payload) }
		}

		@JvmStatic
		fun saveTrackingData(context: Context, data: TrackingEvent) {
			synchronized(LocationLock.trackingLock) { TrackingStorage(context).insert(data) }
		}

		@JvmStatic
		fun hasStoredValue(context: Context, key: String): Boolean {
			// hasStoredValue and saveTimestamp share configLock, so a check through these methods
			// cannot interleave with a save.
			synchronized(LocationLock.configLock) { return ConfigStorage(context).contains(key) }
		}

		@JvmStatic
		fun getProfileTrait(context: Context, traitName: String): ProfileTrilean? {
			synchronized(LocationLock.profileLock) { return ProfileDatabaseHelper(context).queryBelongs(traitName) }
		}

		@JvmStatic
		fun saveContainerId(containerId: Int, context: Context, type: String) {
			// saveContainerId and saveContainerAction share containerLock, and a null action is
			// passed through as it is.
			synchronized(LocationLock.containerLock) { ContainerStorage(context).insert(containerId, type) }
		}

		@JvmStatic
		fun saveTimestamp(context: Context, timestamp: Long) {
			synchronized(LocationLock.configLock) { ConfigStorage(context).save(timestamp) }
		}

		/**
		 * Whether client POIs of the location set setId are stored.
		 */
		@JvmStatic
		fun hasPoi(context: Context, setId: String): Boolean {
			synchronized(LocationLock.poiLock) { return PoiStorage(context).hasSet(setId) }
		}

		@JvmStatic
		fun saveContainerAction(context: Context, action: ContainerAction?) {
			synchronized(LocationLock.containerLock) { ContainerStorage(context).insertAction(action) }
		}

		@JvmStatic
		fun purgeOldData(context: Context, timestamp: Long) {
			// Takes one monitor at a time and releases it before taking the next, so this method
			// never holds two locks together. The POI, stats and event-log purges take no cutoff;
			// every other store receives timestamp.
			synchronized(LocationLock.poiLock) {
				PoiStorage(context).purge()
			}
			synchronized(LocationLock.statsLock) {
				StatsRecorder(context).purge()
			}
			synchronized(LocationLock.clusterLock) {
				ClusterStorage(context).purge(timestamp)
			}
			synchronized(LocationLock.regionLock) {
				RegionStorage(context).purge(timestamp)
			}
			synchronized(LocationLock.writerLock) {
				ClusterWriter(context).purge(timestamp)
			}
			synchronized(LocationLock.trackingLock) {
				TrackingStorage(context).purge(timestamp)
			}
			synchronized(LocationLock.locationLock) {
				LocationStorage(context).purge(timestamp)
			}
			synchronized(LocationLock.geofenceLock) {
				GeofenceStore(context).purge(timestamp)
			}
			synchronized(LocationLock.sessionLock) {
				SessionStorage(context).purge(timestamp)
			}
			synchronized(LocationLock.eventLogLock) {
				EventLogStorage(context).purge()
			}
		}
	}
}
