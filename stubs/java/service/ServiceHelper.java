// Stands in for the Norrilor Serendipity SDK's service-layer helper (internal, served by no registry;
// its service is not here): the start-up request handler, whether TCF defaults may be asked for
// (only while none are stored), and the socio-economic code refresh, which needs the SDK's service
// and so only notes when it was asked for.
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
}
