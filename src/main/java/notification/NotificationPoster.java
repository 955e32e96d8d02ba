package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlNotification;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPayload;

import norrilor.store.PreferencesHolder;

/**
 * Shows an accepted push action as a system notification: its payload's title and message, and
 * a tap that opens the payload's uri when there is one.
 */
public final class NotificationPoster {

    public static final String CHANNEL_ID = "serendipity";

    private final Context context;
    private final PreferencesHolder store;

    public NotificationPoster(Context context, PreferencesHolder store) {
        this.context = context;
        this.store = store;
    }

    public void show(ContainerAction action) {
        CvcqlNotification notification = (CvcqlNotification) action.getSerendipityNotification();
        if (notification == null || notification.getPayload() == null) {
            return;
        }
        CvcqlPayload payload = notification.getPayload();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Serendipity",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getMessage())
                .setAutoCancel(true);
        if (payload.getUri() != null && !payload.getUri().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload.getUri()));
            intent.setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify((int) (action.getTimestamp() & 0x7fffffff), builder.build());
    }
}
