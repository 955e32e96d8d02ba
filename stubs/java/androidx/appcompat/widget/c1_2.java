// Stand-in for a minifier-merged helper that landed in appcompat's package (no public equivalent): e() makes the
// notification channel (API 26+) that Swrve push messages are shown in.
package androidx.appcompat.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public class c1_2 {
    public static NotificationChannel e() {
        return new NotificationChannel("swrve_default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
