// Stands in for Play services measurement's log (an internal class, no public equivalent): its
// channels write to the Android log under the tag FA.
package measurement;

import android.util.Log;

public final class MeasurementLog {

    public final Channel jobLog = new Channel(Log.VERBOSE);
    public final Channel errorLog = new Channel(Log.ERROR);

    /** One level of the log. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        /** The message followed by the value. */
        public void logWithValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
