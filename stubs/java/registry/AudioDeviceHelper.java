// Stands in for the open-measurement library's device volume observer, bundled in the ad SDK
// (served by no registry): it reports the music stream volume as a fraction of its maximum.
package registry;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.ad.core.AdSDK;

public final class AudioDeviceHelper
{
    private static AudioDeviceHelper instance;

    public final VolumeObserver contentObserver;

    public static final class VolumeObserver extends ContentObserver
    {
        public final Context context;

        VolumeObserver(Context context)
        {
            super(new Handler(Looper.getMainLooper()));
            this.context = context;
        }
    }

    private AudioDeviceHelper(Context context)
    {
        contentObserver = new VolumeObserver(context);
    }

    public static synchronized AudioDeviceHelper getInstance()
    {
        if (instance == null) {
            instance = new AudioDeviceHelper(AdSDK.INSTANCE.getApplicationContext());
        }
        return instance;
    }

    public float getDeviceVolume()
    {
        Context context = contentObserver.context;
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return 0f;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }
}
