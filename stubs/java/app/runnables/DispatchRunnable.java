// Stands in for a Google Mobile Ads SDK internal runnable (minified lambda group, no public
// equivalent) that hands an ad event to the SDK's listeners; those listeners aren't in this build,
// so running it hands on nothing.
package app.runnables;

public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final Object event;
    public final int kind;

    public DispatchRunnable(Object owner, Object event, int kind) {
        this.owner = owner;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
