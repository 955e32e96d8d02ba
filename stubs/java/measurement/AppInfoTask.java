// Stands in for Play services measurement's app-info task (an internal class, no public
// equivalent): the processor that handles the app info.
package measurement;

import com.google.android.gms.measurement.internal.zzq;

public final class AppInfoTask {

    public final Processor processor;

    public AppInfoTask(Processor processor) {
        this.processor = processor;
    }

    /** Prepares, then handles one app info. */
    public interface Processor {
        void prepare();

        void process(zzq appInfo);
    }
}
