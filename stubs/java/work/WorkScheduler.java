// Stands in for the audience SDK's handle on its work scheduler (a WorkManager internal under a
// minified name; no public one-to-one form): holds the unique works enqueued, by name.
package work;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkScheduler {

    private static WorkScheduler instance;

    /** The requests enqueued under each unique name. */
    public final Map<String, List<?>> uniqueWork = new LinkedHashMap<>();

    private WorkScheduler() {
    }

    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new WorkScheduler();
        }
        return instance;
    }
}
