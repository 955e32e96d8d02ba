package app.util;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionUtils2
{
    // From Android 10 (API level 29) the background location permission is checked instead of fine location
    public static boolean hasLocationPermission(final Context context)
    {
        // On API 29 and later, fine location alone returns false, because only the background
        // permission is checked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PERMISSION_GRANTED)
                : ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED));
    }
}
