// Stands in for androidx.core's NotificationCompatHelper, which no androidx artifact serves:
// channel settings and a NotificationCompat.Builder for a channel.
package androidx.core.view;

import android.app.NotificationChannel;
import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationCompatHelper {
    private NotificationCompatHelper() {}

    public static void configureChannel(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static NotificationCompat.Builder createBuilder(Context context, String channelId) {
        return new NotificationCompat.Builder(context, channelId);
    }
}
