// Stands in for the Norrilor Serendipity SDK's service-layer helper (internal, served by no registry;
// its service is not here): the start-up request handler, whether TCF defaults may be asked for
// (only while none are stored), and the socio-economic code refresh and the trigger run, which need
// the SDK's service and so only note when they were asked for.
package service;

import android.content.Context;

import init.InitRequestHandler;

import norrilor.store.PreferencesHolder;

public final class ServiceHelper {

    public final Object requestHandler = new InitRequestHandler();

    public ServiceHelper(int kind) {
    }

    public static boolean canRequestTcfDefaults(Context context, PreferencesHolder preferences) {
        return !preferences.prefs.contains("TCF_DEFAULTS");
    }

    public static void updateAcorn(Context context, PreferencesHolder preferences) {
        context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE).edit()
                .putLong("ACORN_UPDATE_REQUESTED", System.currentTimeMillis()).apply();
    }

    public static void tryTrigger(Context context, PreferencesHolder preferences) {
        context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE).edit()
                .putLong("TRIGGER_REQUESTED", System.currentTimeMillis()).apply();
    }
}
