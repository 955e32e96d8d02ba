// Stand-in for Swrve's SwrveNotificationConfig and its Builder a_2 (minified names; the Swrve SDK is not served
// here), with the builder fields the app sets: a = activity to open, c = small icon, d = accent colour,
// e = events that ask for push permission.
package com.swrve.sdk;

import android.app.NotificationChannel;

import java.util.List;

public class n0_2 {
    public final NotificationChannel channel;
    public final Class<?> activityClass;
    public final int iconDrawableId;
    public final String accentColorHex;
    public final List<String> pushNotificationPermissionEvents;

    public n0_2(a_2 builder) {
        this.channel = builder.channel;
        this.activityClass = builder.a;
        this.iconDrawableId = builder.c;
        this.accentColorHex = builder.d;
        this.pushNotificationPermissionEvents = builder.e;
    }

    public static class a_2 {
        public final NotificationChannel channel;
        public Class<?> a;
        public int c;
        public String d;
        public List<String> e;

        public a_2(NotificationChannel channel) {
            this.channel = channel;
        }
    }
}
