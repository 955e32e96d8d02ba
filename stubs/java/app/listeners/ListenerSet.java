// Stand-in for ExoPlayer's ListenerSet as the app's minifier left it (com.google.android.exoplayer2.util
// internals): only the Event and IterationFinishedEvent callbacks, with their type arguments erased, that the
// app's event classes implement.
package app.listeners;

import com.google.android.exoplayer2.util.FlagSet;

public final class ListenerSet {
    private ListenerSet() {
    }

    /** An event sent to one listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Sent to one listener after an iteration, with the flags of the events it held. */
    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet eventFlags);
    }
}
