package analytics;

import android.content.Context;

import norrilor.store.PreferencesHolder;

/**
 * What an upload of the audience analytics works with: the context and the audience store whose
 * bundles and error records it sends. Its callbacks read the store as preferences or prefs.
 */
public final class AnalyticsUploader {
    /** The uploader set up last (null before any). */
    public static volatile AnalyticsUploader INSTANCE;

    public final Context context;
    public final PreferencesHolder preferences;
    public final PreferencesHolder prefs;

    public AnalyticsUploader(Context context, PreferencesHolder preferences) {
        this.context = context;
        this.preferences = preferences;
        this.prefs = preferences;
        INSTANCE = this;
    }
}
