/*
 * Evaluates a parsed condition tree against locally stored user data and returns a three-valued
 * ProfileTrilean of TRUE, FALSE or INDETERMINATE. evaluateAndList, evaluateOrList and
 * evaluateCondition walk the tree recursively: each sends every part that is set on a condition to
 * a leaf evaluator, collects the results in a list, and folds that list by a fixed precedence. The
 * leaf evaluators read profile JSON, preferences, the cluster cache, stored pass-by locations,
 * points of interest and peripherals, taking static locks from LocationLock around some store
 * reads. A null argument to a leaf evaluator yields TRUE, so a missing part never constrains the
 * result.
 */
package profile.condition;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.t_2;

import app.audience.sync.AdsBridge;
import app.audience.sync.AudienceUpdater;

import app.consumption.ConsumptionEvaluator;

import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAcornCode;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAge;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlBelongsTo;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlCondition;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlConsumption;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlGender;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlHasVisited;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlLivesIn;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlLocation;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPassBy;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPeripheral;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlSubscription;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.lifecycle.cluster.ClusterRepository;
import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;
import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;
import com.google.android.gms.internal.ads.xq_2;

import storage.LocationLock;
import app.storage.PeripheralStore;
import app.storage.PoiStore;

import app.profile.store.ClusterCacheDatabase;

import norrilor.store.PreferencesHolder;
import preferences.PreferenceStore;

import app.util.CollectionUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConditionEvaluator {
	/**
	 * Read by the acorn code, age, gender, lives-in and subscription checks.
	 */
	public final t_2	     profileSource;
	public final PreferencesHolder store;
	/**
	 * Read only by evaluateBelongsTo; built from the same context and store as profileSource, but
	 * with a different integer argument.
	 */
	public final t_2	     userProfile;
	/**
	 * Its delegate is cast to AudienceUpdater, whose context opens the peripheral store.
	 */
	public final AdsBridge	           peripheralSource;
	/**
	 * Cast to ClusterRepository by evaluateHasVisited and evaluatePassBy, which use its context
	 * and preferences.
	 */
	public final xq_2	     clusterSource;
	/**
	 * Cast to ConsumptionEvaluator by the three tree walkers, each of which passes on the
	 * consumption condition's greaterThan, lessThan and period.
	 */
	public final xq_2	     consumptionSource;
	/** The store's preferences, which evaluateLivesIn reads the IP district from. */
	public final PreferenceStore prefs;
	
	/**
	 * Every source gets the same context and store; prefs is taken from the store so
	 * evaluateLivesIn can read preferences directly.
	 */
	public ConditionEvaluator(Context context, PreferencesHolder store) {
		this.store = store;
		this.prefs = store.prefs;
		this.userProfile = new t_2(context, store, 8);
		this.clusterSource = new xq_2(context, store, 28);
		this.consumptionSource = new xq_2(context, store, 26);
		this.peripheralSource = new AdsBridge(context, store);
		this.profileSource = new t_2(context, store, 9);
	}

	/** The consumption source under the name the audience update reads it by. */
	public final xq_2 getConsumption() {
		return consumptionSource;
	}
	
	/**
	 * Compares the stored acorn code with the condition's code by integer equality.
	 */
	public final ProfileTrilean evaluateAcornCode(final CvcqlAcornCode cvcqlAcornCode) {
		if (cvcqlAcornCode == null) {
			return ProfileTrilean.TRUE;
		}
		final int acornCode = ((AudienceUpdater) this.profileSource.c)
				.getAcornCode();
		// A stored code of -1 means none is known, so the result is undecided rather than FALSE;
		// for example, a stored 3 against a condition of 5 gives FALSE.
		if (acornCode == -1) {
			return ProfileTrilean.INDETERMINATE;
		}
		return (acornCode == cvcqlAcornCode.getCode())
				       ? ProfileTrilean.TRUE
				       : ProfileTrilean.FALSE;
	}
	
	/**
	 * Matches the stored age band against the condition's range as exact strings.
	 */
	public final ProfileTrilean evaluateAge(final CvcqlAge cvcqlAge) {
		if (cvcqlAge == null) {
			return ProfileTrilean.TRUE;
		}
		final AudienceUpdater updater = (AudienceUpdater) this.profileSource
				                          .c;
		updater.getClass();
		final String range = cvcqlAge.getRange();
		// A blank range and a stored band of "-1" both fall through to INDETERMINATE, unlike a
		// null condition, which gives TRUE.
		if (StringUtils.isNotBlank(range)) {
			final String ageBand = updater.getAgeBand();
			if (!"-1".equals(ageBand)) {
				return ageBand.equals(range) ? ProfileTrilean.TRUE : ProfileTrilean.FALSE;
			}
		}
		return ProfileTrilean.INDETERMINATE;
	}
	
	/**
	 * A blank target or a blank name passes as TRUE; otherwise PreferencesHolder.evaluateName
	 * decides from the name, using the context of userProfile's updater.
	 */
	public final ProfileTrilean evaluateBelongsTo(final CvcqlBelongsTo cvcqlBelongsTo) {
		if (cvcqlBelongsTo == null) {
			return ProfileTrilean.TRUE;
		}
		if (!StringUtils.isNotBlank(cvcqlBelongsTo.getTarget())) {
			return ProfileTrilean.TRUE;
		}
		if (!StringUtils.isNotBlank(cvcqlBelongsTo.getName())) {
			return ProfileTrilean.TRUE;
		}
		final String name = cvcqlBelongsTo.getName();
		final AudienceUpdater updater = (AudienceUpdater) this.userProfile.c;
		updater.getClass();
		if (!StringUtils.isNotBlank(name)) {
			return ProfileTrilean.TRUE;
		}
		// The target has to be non-blank to get here, but only the name is passed on.
		return PreferencesHolder.evaluateName(updater.context, name);
	}
	
	// Negation of the nested condition: INDETERMINATE wins, otherwise TRUE as soon as any part is FALSE
	public final ProfileTrilean evaluateCondition(final CvcqlCondition cvcqlCondition) {
		// Every part is evaluated with no short-circuit, so each set part always triggers its
		// store reads.
		if (cvcqlCondition == null) {
			return ProfileTrilean.TRUE;
		}
		// Parts are appended in a fixed order, but only membership is checked, so the order does
		// not affect the result.
		final ArrayList<ProfileTrilean> list = new ArrayList<ProfileTrilean>();
		final CvcqlBelongsTo belongsTo = cvcqlCondition.getBelongsTo();
		if (belongsTo != null) {
			list.add(this.evaluateBelongsTo(belongsTo));
		}
		if (CollectionUtils.isNonEmpty(cvcqlCondition.getCvcqlAndList())) {
			list.add(this.evaluateAndList(cvcqlCondition.getCvcqlAndList()));
		}
		if (CollectionUtils.isNonEmpty(cvcqlCondition.getCvcqlOrList())) {
			list.add(this.evaluateOrList(cvcqlCondition.getCvcqlOrList()));
		}
		final CvcqlCondition cvcqlNot = cvcqlCondition.getCvcqlNot();
		if (cvcqlNot != null) {
			list.add(this.evaluateCondition(cvcqlNot));
		}
		final CvcqlHasVisited hasVisited = cvcqlCondition.getHasVisited();
		if (hasVisited != null) {
			list.add(this.evaluateHasVisited(hasVisited));
		}
		final CvcqlPassBy passBy = cvcqlCondition.getPassBy();
		if (passBy != null) {
			list.add(this.evaluatePassBy(passBy));
		}
		final CvcqlGender gender = cvcqlCondition.getGender();
		if (gender != null) {
			list.add(this.evaluateGender(gender));
		}
		final CvcqlAcornCode acornCode = cvcqlCondition.getAcornCode();
		if (acornCode != null) {
			list.add(this.evaluateAcornCode(acornCode));
		}
		final CvcqlLivesIn livesIn = cvcqlCondition.getLivesIn();
		if (livesIn != null) {
			list.add(this.evaluateLivesIn(livesIn));
		}
		final CvcqlSubscription subscription = cvcqlCondition.getSubscription();
		if (subscription != null) {
			list.add(this.evaluateSubscription(subscription));
		}
		final CvcqlConsumption consumption = cvcqlCondition.getConsumption();
		if (consumption != null) {
			// Consumption has no leaf method here and goes straight to the consumption evaluator.
			list.add(((ConsumptionEvaluator) this.consumptionSource.c).evaluate(consumption.getGreaterThan(), consumption.getLessThan(), consumption.getPeriod()));
		}
		final CvcqlPeripheral peripheral = cvcqlCondition.getPeripheral();
		if (peripheral != null) {
			list.add(this.evaluatePeripheral(peripheral));
		}
		final CvcqlAge age = cvcqlCondition.getAge();
		if (age != null) {
			list.add(this.evaluateAge(age));
		}
		if (list.contains(ProfileTrilean.INDETERMINATE)) {
			return ProfileTrilean.INDETERMINATE;
		}
		// With no parts set the list is empty, and a condition whose parts are all TRUE also ends
		// here with FALSE.
		if (list.contains(ProfileTrilean.FALSE)) {
			return ProfileTrilean.TRUE;
		}
		return ProfileTrilean.FALSE;
	}
	
	/**
	 * Compares the profile JSON's "gender" field with the condition's value.
	 */
	public final ProfileTrilean evaluateGender(final CvcqlGender cvcqlGender) {
		if (cvcqlGender == null) {
			return ProfileTrilean.TRUE;
		}
		final AudienceUpdater updater = (AudienceUpdater) this.profileSource
				                          .c;
		updater.getClass();
		final String equals = cvcqlGender.getEquals();
		if (StringUtils.isNotBlank(equals)) {
			final JSONObject profileJson = updater.store.getProfileJson();
			String value;
			// A missing field or one that cannot be read as a string is treated as "undefined".
			if (profileJson.has("gender")) {
				try {
					value = profileJson.getString("gender");
				} catch (JSONException ex) {
					value = "undefined";
				}
			}
			else {
				value = "undefined";
			}
			// A stored "other" gives FALSE whatever the condition asks for.
			if ("other".equals(value)) {
				return ProfileTrilean.FALSE;
			}
			// Only "female" and "male" are decided: a stored "female" against a condition of
			// "male" gives FALSE, and "female" against "female" gives TRUE.
			switch (value) {
				case "female":
					if ("female".equals(equals)) {
						return ProfileTrilean.TRUE;
					}
					return ProfileTrilean.FALSE;
				case "male":
					if ("male".equals(equals)) {
						return ProfileTrilean.TRUE;
					}
					return ProfileTrilean.FALSE;
				default:
					break;
			}
		}
		// Reached for a blank condition value and for any stored value other than the three
		// handled above, including "undefined".
		return ProfileTrilean.INDETERMINATE;
	}
	
	/**
	 * Gives TRUE as soon as any requested POI label appears among the tags of any loaded cluster.
	 */
	public final ProfileTrilean evaluateHasVisited(final CvcqlHasVisited cvcqlHasVisited) {
		if (cvcqlHasVisited == null) {
			return ProfileTrilean.TRUE;
		}
		final CvcqlLocation locations = cvcqlHasVisited.getLocations();
		if (locations == null) {
			return ProfileTrilean.TRUE;
		}
		final List<String> pois = locations.getPois();
		final List<String> clusterTypes = locations.getClusterTypes();
		// No POIs to look for imposes no constraint, and the same holds for missing locations.
		if (!CollectionUtils.isNonEmpty(pois)) {
			return ProfileTrilean.TRUE;
		}
		// The cluster list is loaded again on every pass of this loop, so each POI costs one store
		// read.
		for (final String poi : pois) {
			final ClusterRepository clusterRepository = (ClusterRepository) this.clusterSource.c;
			clusterRepository.getClass();
			// Requested types are compared in lower case, so the list must hold "vanilla" or
			// "proto" to select a type.
			final boolean vanillaRequested = clusterTypes.contains(Cluster.ClusterType.VANILLA.name()
					                                                       .toLowerCase());
			final boolean protoRequested = clusterTypes.contains(Cluster.ClusterType.PROTO.name()
					                                                     .toLowerCase());
			final Context context = clusterRepository.context;
			final List<Cluster> list;
			// A single requested type is loaded by type; both or neither read the whole cluster cache
			if (vanillaRequested && !protoRequested) {
				list = PreferencesHolder.loadClusters(context, Cluster.ClusterType.VANILLA);
			}
			else if (protoRequested && !vanillaRequested) {
				list = PreferencesHolder.loadClusters(context, Cluster.ClusterType.PROTO);
			}
			else {
				// Reading the whole cache takes CLUSTER_LOCK here, while the per-type loads do not
				// take it in this method.
				synchronized (LocationLock.CLUSTER_LOCK) {
					list = new ClusterCacheDatabase(context).getAllClusters();
				}
			}
			list.size();
			boolean found = false;
		search:
			{
				if (CollectionUtils.isNonEmpty(list)) {
					for (final Cluster cluster : list) {
						final List<String> tags = cluster.getTags();
						cluster.getLabel();
						tags.size();
						TextUtils.join(",", tags);
						// Clusters with empty tag lists are skipped; a POI matches only by exact
						// string equality with a tag.
						if (CollectionUtils.isNonEmpty(tags) && tags.contains(poi)) {
							found = true;
							break search;
						}
					}
				}
				found = false;
			}
			if (found) {
				return ProfileTrilean.TRUE;
			}
		}
		// Reached when no POI matched any cluster, including when the cluster list was empty for
		// every POI.
		return ProfileTrilean.FALSE;
	}
	
	/**
	 * Uses the district from profileSource and falls back to the IP_USER_DISTRICT preference.
	 */
	public final ProfileTrilean evaluateLivesIn(final CvcqlLivesIn cvcqlLivesIn) {
		if (cvcqlLivesIn == null) {
			return ProfileTrilean.TRUE;
		}
		String s = this.profileSource
				           .a();
		// A blank or "unknown" value counts as absent, which holds for both the first source and
		// the fallback.
		if (!StringUtils.isNotBlank(s) || "unknown".equals(s)) {
			s = this.prefs.getString("IP_USER_DISTRICT", "unknown");
			if (!StringUtils.isNotBlank(s) || "unknown".equals(s)) {
				return ProfileTrilean.INDETERMINATE;
			}
		}
		// An exact, case-sensitive match with the condition's name gives TRUE.
		return s.equals(cvcqlLivesIn.getName()) ? ProfileTrilean.TRUE : ProfileTrilean.FALSE;
	}
	
	/**
	 * Counts location-POI pairs within a radius over recent stored locations and gives TRUE once
	 * the count reaches the condition's points.
	 */
	public final ProfileTrilean evaluatePassBy(final CvcqlPassBy cvcqlPassBy) {
		if (cvcqlPassBy == null) {
			return ProfileTrilean.TRUE;
		}
		final List<String> pois = cvcqlPassBy.getPois();
		// Unlike the other list checks, an empty POI list here is undecided instead of TRUE.
		if (!CollectionUtils.isNonEmpty(pois)) {
			return ProfileTrilean.INDETERMINATE;
		}
		final ClusterRepository clusterRepository = (ClusterRepository) this.clusterSource.c;
		final int period = cvcqlPassBy.getPeriod();
		final int points = cvcqlPassBy.getPoints();
		int radius = cvcqlPassBy.getRadius();
		clusterRepository.getClass();
		TextUtils.join(",", pois);
		System.nanoTime();
		final Context context = clusterRepository.context;
		// The window starts period days before now; for example, a period of 7 means locations
		// from the last seven days, at most MAX_PASS_BY_LOCATION_COUNT_LABEL of them (500 by
		// default).
		final List<ContainerLocation> passByLocations = PreferencesHolder.loadPassByLocations(context, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(period), clusterRepository.prefs.getInt("MAX_PASS_BY_LOCATION_COUNT_LABEL", 500));
		int matches = 0;
		boolean passedBy = false;
		// With no locations in the window, passedBy stays false and the result is FALSE.
		if (CollectionUtils.isNonEmpty(passByLocations)) {
			final List<ContainerClientPoi> matchingPois;
			synchronized (LocationLock.POI_LOCK) {
				matchingPois = new PoiStore(context).findPoisByLabel(pois);
			}
			// No stored POI carrying any of the labels means nothing can be passed by.
			if (!CollectionUtils.isNonEmpty(matchingPois)) {
				return ProfileTrilean.FALSE;
			}
			// A radius below 1, for example an unset 0, falls back to the PASS_BY_RADIUS_LABEL
			// preference, which defaults to 75 metres.
			if (radius < 1) {
				radius = clusterRepository.prefs.getInt("PASS_BY_RADIUS_LABEL", 75);
			}
		search:
			for (final ContainerLocation containerLocation : passByLocations) {
				for (final ContainerClientPoi containerClientPoi : matchingPois) {
					final double latitude = containerLocation.getLatitude();
					final double longitude = containerLocation.getLongitude();
					final double latitude2 = containerClientPoi.getLatitude();
					final double longitude2 = containerClientPoi.getLongitude();
					final double toRadians = Math.toRadians(latitude2 - latitude);
					final double toRadians2 = Math.toRadians(longitude2 - longitude);
					// Haversine distance in metres
					final double halfLatitudeDelta = toRadians / 2.0;
					final double sin = Math.sin(halfLatitudeDelta);
					final double latitudeTerm = Math.sin(halfLatitudeDelta) * sin;
					final double cos = Math.cos(Math.toRadians(latitude));
					final double cosProduct = Math.cos(Math.toRadians(latitude2)) * cos;
					final double halfLongitudeDelta = toRadians2 / 2.0;
					final double longitudeTerm = Math.sin(halfLongitudeDelta) * cosProduct;
					final double haversine = Math.sin(halfLongitudeDelta) * longitudeTerm + latitudeTerm;
					// The count rises only for pairs within the radius, because && stops before
					// the increment otherwise; with points of 3, the third such pair ends both
					// loops.
					if (Math.sqrt(Math.pow(Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 6371.0 * 1000.0, 2.0)) < radius && ++matches >= points) {
						passedBy = true;
						break search;
					}
				}
			}
		}
		return passedBy ? ProfileTrilean.TRUE : ProfileTrilean.FALSE;
	}
	
	/**
	 * Tests the condition's regex against the distinct names of stored peripherals.
	 */
	public final ProfileTrilean evaluatePeripheral(final CvcqlPeripheral cvcqlPeripheral) {
		if (cvcqlPeripheral == null) {
			return ProfileTrilean.TRUE;
		}
		final AudienceUpdater updater = (AudienceUpdater) this.peripheralSource.delegate;
		updater.getClass();
		final String regex = cvcqlPeripheral.getRegex();
		// A blank regex leaves the result undecided.
		if (!StringUtils.isNotBlank(regex)) {
			return ProfileTrilean.INDETERMINATE;
		}
		final List<ContainerPeripheral> peripherals;
		synchronized (LocationLock.PERIPHERAL_LOCK) {
			// The peripheral store is read under PERIPHERAL_LOCK.
			peripherals = new PeripheralStore(updater.context).loadAll();
		}
		// With no stored peripherals the result is FALSE before the regex is compiled, so an
		// invalid regex with no peripherals still gives FALSE.
		if (CollectionUtils.isNonEmpty(peripherals)) {
			peripherals.size();
			final ArrayList<String> names = new ArrayList<String>();
			for (final ContainerPeripheral containerPeripheral : peripherals) {
				// Duplicate names are dropped so each name is tested once.
				if (!names.contains(containerPeripheral.getName())) {
					names.add(containerPeripheral.getName());
				}
			}
			names.size();
			Pattern pattern;
			// An invalid pattern gives INDETERMINATE instead of an exception reaching the caller.
			try {
				pattern = Pattern.compile(regex);
			} catch (PatternSyntaxException ex) {
				return ProfileTrilean.INDETERMINATE;
			}
			for (final String name : names) {
				// find() accepts a match anywhere in the name, so "Watch" matches "Smart Watch 4".
				if (pattern.matcher(name)
						        .find()) {
					return ProfileTrilean.TRUE;
				}
			}
			return ProfileTrilean.FALSE;
		}
		return ProfileTrilean.FALSE;
	}
	
	/**
	 * Compares the profile JSON's "subscription" field with the condition's level.
	 */
	public final ProfileTrilean evaluateSubscription(final CvcqlSubscription cvcqlSubscription) {
		if (cvcqlSubscription == null) {
			return ProfileTrilean.TRUE;
		}
		final AudienceUpdater updater = (AudienceUpdater) this.profileSource
				                          .c;
		final PreferencesHolder store = updater.store;
		final JSONObject profileJson = store.getProfileJson();
		String value;
		if (profileJson.has("subscription")) {
			try {
				value = profileJson.getString("subscription");
			} catch (JSONException ex) {
				value = "undefined";
			}
		}
		else {
			value = "undefined";
		}
		// A blank, missing or unreadable value, all of which end up as "undefined" or blank, gives
		// INDETERMINATE; any other value must equal the level exactly.
		if (StringUtils.isNotBlank(value) && !"undefined".equals(value)) {
			return cvcqlSubscription.getLevel()
					       .equals(value) ? ProfileTrilean.TRUE : ProfileTrilean.FALSE;
		}
		return ProfileTrilean.INDETERMINATE;
	}
	
	/**
	 * AND over a list: the parts of every element are pooled into one result list, so nested
	 * element boundaries do not matter.
	 */
	public final ProfileTrilean evaluateAndList(final List<CvcqlCondition> list) {
		// A null or empty list gives TRUE, and an element with no parts set adds nothing.
		if (!CollectionUtils.isNonEmpty(list)) {
			return ProfileTrilean.TRUE;
		}
		final ArrayList<ProfileTrilean> list2 = new ArrayList<ProfileTrilean>();
		for (final CvcqlCondition cvcqlCondition : list) {
			final CvcqlBelongsTo belongsTo = cvcqlCondition.getBelongsTo();
			if (belongsTo != null) {
				list2.add(this.evaluateBelongsTo(belongsTo));
			}
			if (CollectionUtils.isNonEmpty(cvcqlCondition.getCvcqlAndList())) {
				list2.add(this.evaluateAndList(cvcqlCondition.getCvcqlAndList()));
			}
			if (CollectionUtils.isNonEmpty(cvcqlCondition.getCvcqlOrList())) {
				list2.add(this.evaluateOrList(cvcqlCondition.getCvcqlOrList()));
			}
			final CvcqlCondition cvcqlNot = cvcqlCondition.getCvcqlNot();
			if (cvcqlNot != null) {
				list2.add(this.evaluateCondition(cvcqlNot));
			}
			final CvcqlHasVisited hasVisited = cvcqlCondition.getHasVisited();
			if (hasVisited != null) {
				list2.add(this.evaluateHasVisited(hasVisited));
			}
			final CvcqlPassBy passBy = cvcqlCondition.getPassBy();
			if (passBy != null) {
				list2.add(this.evaluatePassBy(passBy));
			}
			final CvcqlGender gender = cvcqlCondition.getGender();
			if (gender != null) {
				list2.add(this.evaluateGender(gender));
			}
			final CvcqlAcornCode acornCode = cvcqlCondition.getAcornCode();
			if (acornCode != null) {
				list2.add(this.evaluateAcornCode(acornCode));
			}
			final CvcqlLivesIn livesIn = cvcqlCondition.getLivesIn();
			if (livesIn != null) {
				list2.add(this.evaluateLivesIn(livesIn));
			}
			final CvcqlSubscription subscription = cvcqlCondition.getSubscription();
			if (subscription != null) {
				list2.add(this.evaluateSubscription(subscription));
			}
			final CvcqlConsumption consumption = cvcqlCondition.getConsumption();
			if (consumption != null) {
				list2.add(((ConsumptionEvaluator) this.consumptionSource.c).evaluate(consumption.getGreaterThan(), consumption.getLessThan(), consumption.getPeriod()));
			}
			final CvcqlPeripheral peripheral = cvcqlCondition.getPeripheral();
			if (peripheral != null) {
				list2.add(this.evaluatePeripheral(peripheral));
			}
			final CvcqlAge age = cvcqlCondition.getAge();
			if (age != null) {
				list2.add(this.evaluateAge(age));
			}
		}
		// FALSE wins over INDETERMINATE, which wins over TRUE: [TRUE, INDETERMINATE] gives
		// INDETERMINATE and [INDETERMINATE, FALSE] gives FALSE.
		if (list2.contains(ProfileTrilean.FALSE)) {
			return ProfileTrilean.FALSE;
		}
		if (list2.contains(ProfileTrilean.INDETERMINATE)) {
			return ProfileTrilean.INDETERMINATE;
		}
		return ProfileTrilean.TRUE;
	}
	
	/**
	 * OR over a list, pooling every element's parts just as evaluateAndList does.
	 */
	public final ProfileTrilean evaluateOrList(final List<CvcqlCondition> list) {
		// An empty input gives TRUE, yet a non-empty list whose elements have no parts set pools
		// nothing and gives FALSE.
		if (!CollectionUtils.isNonEmpty(list)) {
			return ProfileTrilean.TRUE;
		}
		final ArrayList<ProfileTrilean> list2 = new ArrayList<ProfileTrilean>();
		for (final CvcqlCondition cvcqlCondition : list) {
			final CvcqlBelongsTo belongsTo = cvcqlCondition.getBelongsTo();
			if (belongsTo != null) {
				list2.add(this.evaluateBelongsTo(belongsTo));
			}
			if (CollectionUtils.isNonEmpty(cvcqlCondition.getCvcqlAndList())) {
				list2.add(this.evaluateAndList(cvcqlCondition.getCvcqlAndList()));
			}
			if (CollectionUtils.isNonEmpty(cvcqlCondition.getCvcqlOrList())) {
				list2.add(this.evaluateOrList(cvcqlCondition.getCvcqlOrList()));
			}
			final CvcqlCondition cvcqlNot = cvcqlCondition.getCvcqlNot();
			if (cvcqlNot != null) {
				list2.add(this.evaluateCondition(cvcqlNot));
			}
			final CvcqlHasVisited hasVisited = cvcqlCondition.getHasVisited();
			if (hasVisited != null) {
				list2.add(this.evaluateHasVisited(hasVisited));
			}
			final CvcqlPassBy passBy = cvcqlCondition.getPassBy();
			if (passBy != null) {
				list2.add(this.evaluatePassBy(passBy));
			}
			final CvcqlGender gender = cvcqlCondition.getGender();
			if (gender != null) {
				list2.add(this.evaluateGender(gender));
			}
			final CvcqlAcornCode acornCode = cvcqlCondition.getAcornCode();
			if (acornCode != null) {
				list2.add(this.evaluateAcornCode(acornCode));
			}
			final CvcqlLivesIn livesIn = cvcqlCondition.getLivesIn();
			if (livesIn != null) {
				list2.add(this.evaluateLivesIn(livesIn));
			}
			final CvcqlSubscription subscription = cvcqlCondition.getSubscription();
			if (subscription != null) {
				list2.add(this.evaluateSubscription(subscription));
			}
			final CvcqlConsumption consumption = cvcqlCondition.getConsumption();
			if (consumption != null) {
				list2.add(((ConsumptionEvaluator) this.consumptionSource.c).evaluate(consumption.getGreaterThan(), consumption.getLessThan(), consumption.getPeriod()));
			}
			final CvcqlPeripheral peripheral = cvcqlCondition.getPeripheral();
			if (peripheral != null) {
				list2.add(this.evaluatePeripheral(peripheral));
			}
			final CvcqlAge age = cvcqlCondition.getAge();
			if (age != null) {
				list2.add(this.evaluateAge(age));
			}
		}
		// TRUE wins over INDETERMINATE, which wins over FALSE: [FALSE, INDETERMINATE] gives
		// INDETERMINATE and [INDETERMINATE, TRUE] gives TRUE.
		if (list2.contains(ProfileTrilean.TRUE)) {
			return ProfileTrilean.TRUE;
		}
		if (list2.contains(ProfileTrilean.INDETERMINATE)) {
			return ProfileTrilean.INDETERMINATE;
		}
		return ProfileTrilean.FALSE;
	}
	
}
