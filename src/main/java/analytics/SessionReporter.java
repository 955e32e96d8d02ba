package analytics;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;

import norrilor.store.PreferencesHolder;

/**
 * What an upload of the app sessions and device states works with: the context, the audience
 * store, and the registration (client, framework, token) it is sent under.
 */
public final class SessionReporter {
    public final Context context;
    public final PreferencesHolder preferences;
    public final FrameworkData config;

    public SessionReporter(Context context, PreferencesHolder preferences, FrameworkData config) {
        this.context = context;
        this.preferences = preferences;
        this.config = config;
    }
}
