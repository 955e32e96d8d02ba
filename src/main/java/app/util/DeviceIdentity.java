package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The ids an install sends to the service layer: an install id made once and kept in the quick
 * preferences, and the platform's device id.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    public static synchronized String getInstallId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE);
        String id = prefs.getString("INSTALL_ID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("INSTALL_ID", id).apply();
        }
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
