package app.push;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import location.ActionRecorder;
import storage.LocationLock;
import notification.NotificationPoster;
import norrilor.store.PreferencesHolder;
import app.profile.store.ProfileDatabaseHelper;
import app.util.DateUtils;
import util.Logging;
import app.util.PermissionUtils2;
import app.util.StringUtils;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlActionParent;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlCalendarAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlNotification;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPayload;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.google.gson.Gson;

import geo.GeoHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles push notifications which received from the Serendipity plugin.
 */
public final class PushActionHandler {

    public final Context context;
    public final PreferencesHolder store;

    public PushActionHandler(Context context, PreferencesHolder store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Process Pushes received including fetching the CVCQL payload data.
     *
     * @param data data received from the push notification mapped by their keys
     */
    public final void handlePushData(Map<String, String> data) throws JSONException {
        // Get the CVCQL data out of the 'jsonBody' stuff as a String.
        if (!data.containsKey("pinpoint.jsonBody")) {
            return;
        }
        String jsonBodyText = data.get("pinpoint.jsonBody");

        if (!StringUtils.isNotBlank(jsonBodyText)) {
            return;
        }

        // Throws JSONException if the body is not valid JSON. A missing key or blank body just
        // returns without reporting anything.
        JSONObject jsonObject = new JSONObject(jsonBodyText);
        if (!jsonObject.has("serendipity")) {
            return;
        }
        String parseableJson = jsonObject.getString("serendipity");

        // The "serendipity" value is itself a JSON string, so it is parsed a second time into the
        // action tree.
        CvcqlActionParent cvcqlActionList = (CvcqlActionParent) new Gson().fromJson(parseableJson, CvcqlActionParent.class);
        cvcqlActionList.toString();

        CvcqlProfileAction action = cvcqlActionList.getProfileAction();

        // Set only when every check below passes. Each failed check instead reports the action
        // with type UNKNOWN and its own status code, and nothing is recorded or shown.
        boolean notificationReceived = false;

        // Check for serendipity enabled before any other checks
        if (!store.isSerendipityEnabled()) {
            // The enabled flag is checked before the profile-check flag, and both failures report
            // 621.
            ContainerAction containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 621, System.currentTimeMillis());
            PreferencesHolder.saveContainerAction(context, containerAction);
        } else if (!store.isProfileCheckEnabled()) {
            ContainerAction containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 621, System.currentTimeMillis());
            PreferencesHolder.saveContainerAction(context, containerAction);
        } else {
            // Look for an external profile that would control this action.
            String profileName = action.getProfileName();
            Pair<ProfileTrilean, ContainerProfile> profilePair;
            // With no profile name the pair carries a null profile, so the minimum profile version
            // check further down never applies.
            if (!StringUtils.isNotBlank(profileName)) {
                // No profile name given, so no profile restricts this action
                profilePair = new Pair<>(ProfileTrilean.TRUE, null);
            } else {
                // The database read of the profile holds the shared profile lock.
                synchronized (LocationLock.profileLock) {
                    profilePair = new ProfileDatabaseHelper(context).loadProfile(profileName);
                }
            }

            action.getProfileName();
            Objects.toString(profilePair.first);

            // Only TRUE lets the action continue; FALSE or INDETERMINATE reports 610.
            if (profilePair.first.equals(ProfileTrilean.FALSE) || profilePair.first.equals(ProfileTrilean.INDETERMINATE)) {
                // We need to check for an external profile - there is a profile name specified, so we have to find a profile to match
                ContainerAction containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 610, System.currentTimeMillis());
                PreferencesHolder.saveContainerAction(context, containerAction);
            } else if (DateUtils.parseIsoTime(action.getExpires()) < System.currentTimeMillis()) {
                action.getActionId();
                // Reached when the expiry time is earlier than now, and reports 412.
                ContainerAction containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 412, System.currentTimeMillis());
                PreferencesHolder.saveContainerAction(context, containerAction);
            } else {
                boolean checkPass = false;

                String serversion = action.getCvcqlVersion();

                try {
                    // The first character must be 1 and the whole number after the first point at
                    // most 6. So "1.6" and "1.0" pass, "1.7", "1.10" and "2.0" fail. A missing
                    // point or a non-number there throws, which leaves checkPass false and
                    // reports 612.
                    if (StringUtils.isNotBlank(serversion) && 1 == Integer.parseInt(String.valueOf(serversion.charAt(0))) && 6 >= Integer.parseInt(serversion.split("\\.")[1])) {
                        checkPass = true;
                        // we now have a valid cvcql version
                    }
                } catch (NumberFormatException nfe) {
                    int logLevel = Logging.level;
                } catch (IndexOutOfBoundsException ioe) {
                    int logLevel = Logging.level;
                }

                ContainerAction containerAction;
                if (!checkPass) {
                    action.getCvcqlVersion();
                    containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 612, System.currentTimeMillis());
                    PreferencesHolder.saveContainerAction(context, containerAction);
                } else if (1 < action.getActionVersion()) {
                    action.getActionVersion();
                    containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 613, System.currentTimeMillis());
                    PreferencesHolder.saveContainerAction(context, containerAction);
                } else if (profilePair.second != null && profilePair.second.getProfileVersion() < action.getMinProfileVersion()) {
                    profilePair.second.getProfileVersion();
                    action.getMinProfileVersion();
                    containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 611, System.currentTimeMillis());
                    PreferencesHolder.saveContainerAction(context, containerAction);
                } else if (action.getCvcqlNotification().isJourneyAction() && !PermissionUtils2.hasLocationPermission(context)) {
                    containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 620, System.currentTimeMillis());
                    PreferencesHolder.saveContainerAction(context, containerAction);
                } else {
                    notificationReceived = true;
                }
            }
        }

        if (notificationReceived) {
            CvcqlNotification notification = action.getCvcqlNotification();
            if (notification.isCalendarAction()) {
                CvcqlCalendarAction calendarAction = notification.getCalendarAction();
                calendarAction.getAbsolute();

                CvcqlPayload payload = notification.getPayload();
                payload.getTitle();
                payload.getMessage();
                payload.getUri();
                Objects.toString(payload.getNotificationType());

                // The calendar action is recorded with its absolute trigger time before the user
                // is notified.
                ContainerAction containerAction = new ContainerAction(action, CvcqlAction.Type.CALENDAR, getTimeMillis(calendarAction.getAbsolute()), true, System.currentTimeMillis());
                synchronized (LocationLock.actionLock) {
                    new ActionRecorder(context).record(containerAction);
                }

                containerAction.toString();

                // Offer the full specified notification to the user (title, body, uri)
                String notificationType = store.prefs.getString("NOTIFICATION_TYPE", "NOTIFICATION_INTERNAL");

                // The default is the internal notification. External mode broadcasts only to this
                // app's own package, via setPackage.
                if ("NOTIFICATION_EXTERNAL".equals(notificationType)) {
                    Intent intent = new Intent("com.norrilor.serendipity.NOTIFICATION");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("EXTRA_SERENDIPITY_NOTIFICATION", containerAction.getSerendipityNotification());
                    context.sendBroadcast(intent);
                } else {
                    new NotificationPoster(context, store).show(containerAction);
                }
            } else if (notification.isJourneyAction()) {

                // Validate that the specified name is given and is 'home', 'work' or matches one of the known location sets.

                String specifiedSetId = notification.getJourneyAction().getSetId();
                // A blank set id, or one that is neither "home", "work" nor a stored location set,
                // reports 640.
                if (!StringUtils.isNotBlank(specifiedSetId) || (!"home".equals(specifiedSetId) && !"work".equals(specifiedSetId) && !PreferencesHolder.hasPoi(context, specifiedSetId))) {
                    ContainerAction containerAction = new ContainerAction(action, CvcqlAction.Type.UNKNOWN, 640, System.currentTimeMillis());
                    PreferencesHolder.saveContainerAction(context, containerAction);
                } else {
                    // Record the journey action so it can fire once journey events have happened.
                    CvcqlPayload payload = notification.getPayload();
                    payload.getTitle();
                    payload.getMessage();
                    payload.getUri();
                    Objects.toString(payload.getNotificationType());

                    // Journey actions carry a 0 trigger time and are recorded to fire once journey
                    // events have happened.
                    ContainerAction containerAction = new ContainerAction(action, CvcqlAction.Type.JOURNEY, 0L, true, System.currentTimeMillis());
                    synchronized (LocationLock.actionLock) {
                        new ActionRecorder(context).record(containerAction);
                    }

                    // Check for an existing geofence.

                    if (store.getGeofence() != null) {
                        Object geoLock = GeoHelper.lock;
                        // Registers the stored geofence again after the new journey action is
                        // recorded.
                        GeoHelper.refreshGeofences(context, store.getGeofence(), store);
                    }
                }
            }
        }
    }

    // Parses the absolute calendar time in UTC, falling back to the current time when it cannot be parsed.
    private static long getTimeMillis(String absolute) {
        DateFormat dateFormat = (DateFormat) DateUtils.ISO_FORMAT.clone();
        // Sets UTC on a private copy of the DateUtils formatter, so other users of that formatter
        // are unaffected.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = dateFormat.parse(absolute);
        } catch (ParseException e) {
            int logLevel = Logging.level;
            // An unparseable time falls back to now, so the stored trigger time becomes the moment
            // of handling.
            date = new Date();
        }
        return date.getTime();
    }
}
