// Stand-in for a minifier's merged grab-bag of statics that landed in kotlin.jvm.internal (no public
// equivalent): only the members the app's files call, each doing the plain thing its callers need.
package kotlin.jvm.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import norrilor.store.PreferencesHolder;

import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.channels.BroadcastChannelKt;
import kotlinx.coroutines.channels.Channel;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public class l_2 {
    /** Reads a response body as a Byte (a retrofit scalar converter). */
    public static final Converter<ResponseBody, Byte> o = new Converter<ResponseBody, Byte>() {
        @Override
        public Byte convert(ResponseBody value) throws IOException {
            return Byte.valueOf(value.string());
        }
    };

    /** Opens an editor on the given preferences. */
    public static SharedPreferences.Editor l(SharedPreferences preferences) {
        return preferences.edit();
    }

    /** A broadcast channel that keeps the latest value for new subscribers. */
    public static <T> BroadcastChannel<T> i() {
        return BroadcastChannelKt.BroadcastChannel(Channel.CONFLATED);
    }

    /** Hook run after the ads flags are reset; nothing further to do here. */
    public static void v0(Context context) {
    }

    /** Hook run at the end of an audience sync run, with the run's timestamp; nothing further to do here. */
    public static void m(Context context, PreferencesHolder holder, long timestamp) {
    }

    /** The second factors of an account answer, as the user's list; empty when the answer has none. */
    public static List<String> u0(List<String> factors) {
        return factors == null ? new ArrayList<>() : new ArrayList<>(factors);
    }
}
