// Stands in for the audience SDK's Play services check (a minifier-renamed internal, served by no
// registry): asks the public GoogleApiAvailability whether Play services can be used (0 = yes).
package playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesChecker {

    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private PlayServicesChecker() {
    }

    public int getAvailability(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
