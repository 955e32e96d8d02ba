package app.startup;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;

import app.push.PushActionHandlerTest;
import ie.communicorp.bellavex.AppTestRunner;
import norrilor.store.PreferencesHolder;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

@RunWith(AppTestRunner.class)
public class AsyncActionRunnableTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferencesHolder store = new PreferencesHolder(context);

    private int notificationsShownAfter(Object pushData) {
        new AsyncActionRunnable(store, 0, context, pushData).run();
        return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void aPushIsHandledOnlyOnceRegisteredAndWithConsentAndABrokenOneIsDropped() throws JSONException {
        Object push = PushActionHandlerTest.push("2099-01-01T00:00:00", "1.6", 1);
        assertEquals(0, notificationsShownAfter(push));
        store.prefs.new PrefsEditor().putString("IS_FRAMEWORK_REGISTERED", "true").apply();
        assertEquals(0, notificationsShownAfter(push));
        store.prefs.new PrefsEditor().putString("IS_USER_CONSENT_GRANTED", "true").apply();
        assertEquals(0, notificationsShownAfter(Collections.singletonMap("pinpoint.jsonBody", "not json")));
        assertEquals(1, notificationsShownAfter(push));
    }
}
