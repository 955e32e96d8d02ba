// Stands in for Play services' internal holder of task executors (minified, no public equivalent).
package tasks;

public final class ExecutorHolder {

    public static final ImmediateExecutor IMMEDIATE = new ImmediateExecutor();

    private ExecutorHolder() {
    }
}
