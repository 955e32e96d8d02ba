// Stand-in for a minifier's merged grab-bag of statics that landed in kotlin.jvm.internal (no public
// equivalent): only the members the app's files call, each doing the plain thing its callers need.
package kotlin.jvm.internal;

import java.io.IOException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationServices;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import app.api.ApiCall;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class f_2 {
    /** Cached loader mode and module version of the auth module; -1 until resolved. */
    public static int r = -1;
    public static int s = -1;

    /** Reads a response body as a String (a retrofit scalar converter). */
    public static final Converter<ResponseBody, String> p = new Converter<ResponseBody, String>() {
        @Override
        public String convert(ResponseBody value) throws IOException {
            return value.string();
        }
    };

    /**
     * The fused location client's last-known-location call: a remote call on the connected client
     * that completes with the newest location known, or null.
     */
    public static final RemoteCall<Object, Object> k = new RemoteCall<Object, Object>() {
        @Override
        public void accept(Object client, Object source) {
            ApiCall.complete(
                    LocationServices.getFusedLocationProviderClient(ApiCall.contextOf(client)).getLastLocation(),
                    source);
        }
    };

    /** The default ad-events factory the open-measurement trackers are given. */
    public static final f_2 u_2 = new f_2();

    /** Plays the video when the player may play now (its screen resumed), else only cues it. */
    public static void s(YouTubePlayer player, boolean canLoad, String videoId, float startSeconds) {
        if (canLoad) {
            player.loadVideo(videoId, startSeconds);
        } else {
            player.cueVideo(videoId, startSeconds);
        }
    }
}
