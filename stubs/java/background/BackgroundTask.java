// Stand-in for a minified background step of Swrve's SDK start-up (the Swrve SDK is not served here):
// made with a kind, the SDK instance and the executor it runs on. There is no Swrve backend, so
// running it does nothing.
package background;

public class BackgroundTask implements Runnable {
    public final int kind;
    public final Object sdk;
    public final Object executor;

    public BackgroundTask(int kind, Object sdk, Object executor) {
        this.kind = kind;
        this.sdk = sdk;
        this.executor = executor;
    }

    @Override
    public void run() {
    }
}
