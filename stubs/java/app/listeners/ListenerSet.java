// Stand-in for ExoPlayer's ListenerSet as the app's minifier left it (com.google.android.exoplayer2.util
// internals): only the Event callback, with its type argument erased, that the app's event classes implement.
package app.listeners;

public final class ListenerSet {
    private ListenerSet() {
    }

    /** An event sent to one listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
