package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ie.communicorp.bellavex.AppTestRunner;
import norrilor.store.PreferencesHolder;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class PushActionHandlerTest {

    private Context context;
    private PreferencesHolder store;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = new PreferencesHolder(context);
    }

    public static Map<String, String> push(String expires, String cvcqlVersion, int actionVersion) throws JSONException {
        JSONObject action = new JSONObject()
                .put("action_id", "a1").put("expires", expires).put("cvcql_version", cvcqlVersion)
                .put("action_version", actionVersion)
                .put("notification", new JSONObject()
                        .put("calendar", new JSONObject().put("absolute", "2099-01-01T09:00:00"))
                        .put("payload", new JSONObject().put("title", "New show").put("message", "Listen now").put("uri", "")));
        String body = new JSONObject().put("serendipity", new JSONObject().put("action", action).toString()).toString();
        return Collections.singletonMap("pinpoint.jsonBody", body);
    }

    /** Status of the last action the handler recorded (the SDK's container store). */
    private int lastRecordedStatus() throws JSONException {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("norrilor_store.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select payload from containers order by _id desc limit 1", null)) {
            c.moveToFirst();
            return new JSONObject(c.getString(0)).getInt("status");
        } finally {
            db.close();
        }
    }

    private int notificationsShown() {
        return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void rejectedActionsAreRecordedWithTheirStatusAndNothingIsShown() throws JSONException {
        PushActionHandler handler = new PushActionHandler(context, store);
        handler.handlePushData(push("2000-01-01T00:00:00", "1.6", 1));
        assertEquals(412, lastRecordedStatus());
        handler.handlePushData(push("2099-01-01T00:00:00", "1.7", 1));
        assertEquals(612, lastRecordedStatus());
        handler.handlePushData(push("2099-01-01T00:00:00", "1.6", 2));
        assertEquals(613, lastRecordedStatus());
        store.prefs.new PrefsEditor().putString("IS_SERENDIPITY_ENABLED", "false").apply();
        handler.handlePushData(push("2099-01-01T00:00:00", "1.6", 1));
        assertEquals(621, lastRecordedStatus());
        assertEquals(0, notificationsShown());
    }

    @Test
    public void anAcceptedCalendarActionIsShownOrBroadcastWhenTheAppShowsItsOwn() throws JSONException {
        PushActionHandler handler = new PushActionHandler(context, store);
        handler.handlePushData(push("2099-01-01T00:00:00", "1.0", 1));
        assertEquals(1, notificationsShown());

        store.prefs.new PrefsEditor().putString("NOTIFICATION_TYPE", "NOTIFICATION_EXTERNAL").apply();
        handler.handlePushData(push("2099-01-01T00:00:00", "1.6", 1));
        assertEquals(1, notificationsShown());
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.norrilor.serendipity.NOTIFICATION", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void pushesWithoutABodyAreIgnoredAndBrokenBodiesThrow() throws JSONException {
        PushActionHandler handler = new PushActionHandler(context, store);
        handler.handlePushData(Collections.singletonMap("other", "x"));
        handler.handlePushData(Collections.singletonMap("pinpoint.jsonBody", "{\"other\":1}"));
        assertEquals(0, notificationsShown());
        try {
            handler.handlePushData(Collections.singletonMap("pinpoint.jsonBody", "not json"));
            assertTrue("expected JSONException", false);
        } catch (JSONException expected) {
        }
    }
}
