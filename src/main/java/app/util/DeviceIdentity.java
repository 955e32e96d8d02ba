package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The ids an install sends to the service layer: an install id made once and kept in the quick
 * preferences, the platform's device id, and the md5 of the Wi-Fi hardware address.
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

    /**
     * Hex md5 of the Wi-Fi interface's hardware address ("aa:bb:..", lower case), or null when the
     * device has no such interface or hides its address.
     */
    public static String getMd5Address(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return null;
            }
            StringBuilder address = new StringBuilder();
            for (byte b : mac) {
                if (address.length() > 0) {
                    address.append(':');
                }
                address.append(String.format("%02x", b));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(address.toString().getBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.net.SocketException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
