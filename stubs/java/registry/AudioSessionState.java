// Stands in for the open-measurement library's app state tracker, bundled in the ad SDK (served by
// no registry).
package registry;

public final class AudioSessionState
{
    public static final AudioSessionState INSTANCE = new AudioSessionState();

    public boolean isStarted;
    public boolean isForeground;
    public Object callback;
}
