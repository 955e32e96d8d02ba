// Stands in for the Cast SDK's session connection internal (a merged library class served by no
// registry): the last application status, whether the first update is still to come, the listener.
package cast;

import com.google.android.gms.cast.Cast;

public final class CastSessionConnection {

    public static final Log LOG = new Log();

    public String applicationStatus;
    public boolean firstApplicationStatusUpdate = true;
    public Cast.Listener listener;

    /** The connection's debug log. */
    public static final class Log {
        public void debug(String format, Object... args) {
            android.util.Log.d("CastSessionConnection", String.format(format, args));
        }
    }
}
