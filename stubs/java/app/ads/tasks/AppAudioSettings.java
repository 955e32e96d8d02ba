// Stand-in for a Google Mobile Ads SDK internal (minified into the ads task package, no public equivalent): the
// app's own ad audio settings, volume and mute, as the app never set them (full volume, not muted).
package app.ads.tasks;

public class AppAudioSettings {
    public boolean muted;
    private float volume = 1.0f;

    public synchronized float getVolume() {
        return volume;
    }
}
