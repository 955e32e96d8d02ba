package app.ads.tasks;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.y2_2;
import com.google.android.gms.internal.ads.z2_2;

/**
 * Immutable holder for a listener, context and uri, handed out as a y2_2.
 */
public final class UriFetchParams implements y2_2 {
    public final z2_2 listener;
    public final Context context;
    public final Uri uri;

    public UriFetchParams(z2_2 listener, Context context, Uri uri) {
        this.listener = listener;
        this.context = context;
        this.uri = uri;
    }
}
