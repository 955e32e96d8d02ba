// Stands in for Play services measurement's runtime (an internal class, no public equivalent): the
// app context and the log, which must exist before it is used.
package measurement;

import android.content.Context;

public final class MeasurementRuntime implements RuntimeProvider {

    public final Context context;
    public final MeasurementLog log;

    public MeasurementRuntime(Context context, MeasurementLog log) {
        this.context = context;
        this.log = log;
    }

    public static void checkInitialised(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
