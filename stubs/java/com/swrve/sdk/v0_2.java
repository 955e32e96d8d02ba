// Stand-in for Swrve's SwrveSDK static facade (minified name; the Swrve SDK is not served here): the shared
// instance (a), the check that it was created (q) and its one-item list helper (N); plus helpers the
// minifier merged in here: a JSON reader's parse (Y), a point's map tile (h), and from the location
// code t, a continuation that drops its task's result, and j, whether location updates are requested.
package com.swrve.sdk;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class v0_2 {
    public static ISwrve a;

    /**
     * Whether background location updates are requested: set when the request succeeds, cleared
     * when it fails. Tracking is started only while it is false.
     */
    public static volatile boolean j;

    /** Turns a finished task into a Void result (null), whatever it ended with. */
    public static final Continuation<Boolean, Void> t = new Continuation<Boolean, Void>() {
        @Override
        public Void then(Task<Boolean> task) {
            return null;
        }
    };

    /** A one-item list. */
    public static <T> java.util.List<T> N(T item) {
        return java.util.Collections.singletonList(item);
    }

    /** A one-item list that can grow (kotlin's arrayListOf, merged in here). */
    public static <T> java.util.ArrayList<T> i(T item) {
        java.util.ArrayList<T> list = new java.util.ArrayList<>();
        list.add(item);
        return list;
    }

    /** The coroutine of a suspending block, not started (kotlin's createCoroutineUnintercepted, merged in here). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.coroutines.Continuation<kotlin.Unit> v(
            kotlin.jvm.functions.Function2 block, Object receiver, kotlin.coroutines.Continuation completion) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /** The continuation wrapped for its dispatcher (kotlin's intercepted, merged in here). */
    public static <T> kotlin.coroutines.Continuation<T> K(kotlin.coroutines.Continuation<T> continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    public static void q() {
        if (a == null) {
            k0_2.c("Please call SwrveSDK.createInstance first in your Application class.");
            throw new RuntimeException("Please call SwrveSDK.createInstance first in your Application class.");
        }
    }

    /** Reads a response body as a Short (a retrofit scalar converter the minifier merged in here). */
    public static final Converter<ResponseBody, Short> u = new Converter<ResponseBody, Short>() {
        @Override
        public Short convert(ResponseBody value) throws IOException {
            return Short.valueOf(value.string());
        }
    };

    /** Parses one JSON value from the reader (Gson's JsonParser.parseReader). */
    public static com.google.gson.JsonElement Y(com.google.gson.stream.JsonReader reader) {
        return com.google.gson.JsonParser.parseReader(reader);
    }

    /** The map tile holding a point at a zoom level; a() is its quadkey. */
    public static Tile h(com.norrilor.serendipity.internal.modules.location.model.LatLng latLng, int level) {
        return new Tile(latLng.getLatitude(), latLng.getLongitude(), level);
    }

    public static final class Tile {
        private final double latitude;
        private final double longitude;
        private final int level;

        Tile(double latitude, double longitude, int level) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.level = level;
        }

        public String a() {
            return geo.QuadKey.of(latitude, longitude, level);
        }
    }
}
