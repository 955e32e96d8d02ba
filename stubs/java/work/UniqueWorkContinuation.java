// Stands in for WorkManager's internal continuation of unique work (no public one-to-one form):
// enqueue() applies the policy: KEEP leaves a work already queued under the name in place, the
// others replace it.
package work;

import androidx.work.ExistingWorkPolicy;

import java.util.List;

public final class UniqueWorkContinuation {

    private final WorkScheduler scheduler;
    private final String name;
    private final ExistingWorkPolicy policy;
    private final List<?> requests;

    public UniqueWorkContinuation(WorkScheduler scheduler, String name, ExistingWorkPolicy policy, List<?> requests) {
        this.scheduler = scheduler;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void enqueue() {
        synchronized (scheduler) {
            if (policy == ExistingWorkPolicy.KEEP && scheduler.uniqueWork.containsKey(name)) {
                return;
            }
            scheduler.uniqueWork.put(name, requests);
        }
    }
}
