/*
 * Stand-in for androidx.car.app.utils.a_2, a grab-bag the app's minifier merged into the
 * androidx.car.app.utils package (no public equivalent): a plain base class (the location provider
 * config, and the default close behaviour) plus static helpers. Only the members the app calls.
 */
package androidx.car.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import applifecycle.AppCloseBehaviour;
import norrilor.store.PreferencesHolder;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public class a_2 implements AppCloseBehaviour {

    /** AM/PM markers of the schedule's long time format ("2:00pm"). */
    public static final String[] u = {"am", "pm"};

    /** AM/PM markers of the schedule's short time format ("2:00p"). */
    public static final String[] v = {"a", "p"};

    /** Reads a response body as a Float (a retrofit scalar converter). */
    public static final Converter<ResponseBody, Float> w = new Converter<ResponseBody, Float>() {
        @Override
        public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    };

    public a_2() {
    }

    /** The default close behaviour: a back press is left to the activity, a task removal does nothing. */
    @Override
    public boolean handleExitFromBackPress(Activity activity) {
        return false;
    }

    @Override
    public void handleExitFromTaskRemove() {
    }

    /** True when the text is null or empty. */
    public static boolean G(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the collection is null or empty. */
    public static boolean H(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Checks a location request priority is one of the Priority.PRIORITY_* constants. */
    public static int h0(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException(
                    "priority " + priority + " must be a Priority.PRIORITY_* constant");
        }
        return priority;
    }

    /**
     * Whether nearby POIs may be sent although POI sync is off in the store. The audience backend's
     * extra permission for it is not part of this build, so no.
     */
    public static boolean i(Context context, PreferencesHolder store) {
        return false;
    }

    /**
     * The audience backend's socioeconomic lookup of quadtiles, as (success, ResponseSocioeconomic).
     * That service is not part of this build, so the fetch fails: (false, null).
     */
    public static Pair<Boolean, Object> f(Context context, PreferencesHolder store, List<String> quadtiles) {
        return new Pair<>(false, null);
    }

    /**
     * Calls the open-measurement bridge in the ad's web view: omidBridge.method(args...), strings
     * quoted, JSON objects as they are. Without a web view nothing is sent.
     */
    public static void b(final WebView webView, String method, Object... args) {
        if (webView == null) {
            Log.d("OMIDLIB", "The WebView is null for " + method);
            return;
        }
        StringBuilder call = new StringBuilder("javascript: if(window.omidBridge!==undefined){omidBridge.");
        call.append(method).append('(');
        for (int n = 0; n < args.length; n++) {
            if (n > 0) {
                call.append(',');
            }
            Object arg = args[n];
            if (arg == null) {
                call.append("null");
            } else if (arg instanceof String) {
                call.append(JSONObject.quote((String) arg));
            } else {
                call.append(arg);
            }
        }
        call.append(")}");
        final String script = call.toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }
}
