// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a snapshot of
// the device's audio state and the app's own ad volume.
package com.google.android.gms.internal.ads;

public class cd0 {
    public final int mode;
    public final boolean musicActive;
    public final boolean speakerphoneOn;
    public final int musicVolume;
    public final int ringerMode;
    public final int ringVolume;
    public final float appVolume;
    public final boolean appMuted;

    public cd0(int mode, boolean musicActive, boolean speakerphoneOn, int musicVolume, int ringerMode,
            int ringVolume, float appVolume, boolean appMuted) {
        this.mode = mode;
        this.musicActive = musicActive;
        this.speakerphoneOn = speakerphoneOn;
        this.musicVolume = musicVolume;
        this.ringerMode = ringerMode;
        this.ringVolume = ringVolume;
        this.appVolume = appVolume;
        this.appMuted = appMuted;
    }
}
