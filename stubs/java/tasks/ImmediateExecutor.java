// Stands in for Play services' internal immediate executor (minified, no public equivalent): runs
// each command on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
