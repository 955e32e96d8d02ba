/*
 * Handles three jobs: it reports the device form factor as a string, runs two database callbacks,
 * and rebuilds playback objects from Bundles whose keys are field indices in base 36. variant
 * selects the branch of apply(), fromBundle() and invoke(). Any Throwable raised while reading a
 * bundle leaves fromBundle() unchanged and unwrapped, via sneakyThrow. The listener callback in
 * invoke() only checks its argument.
 */
package app.bundles;

import app.helpers.MediaSourceEventListener;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Util;

import androidx.arch.core.util.Function;
import persistence.EventStore;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.android.datatransport.Encoding;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;

/**
 * variant chooses the branch in apply(), fromBundle() and invoke(); extract() ignores it.
 */
public final class PlaybackBundleHandler implements Function, EventStore.StoreFunction,
        Bundleable.Creator, LibraryVersionComponent.VersionExtractor<Context>, ListenerSet.Event {
    /**
     * Value 0 picks the read-only check in apply() and the first listener branch in invoke();
     * values 2, 3 and 4 pick their fromBundle() branches.
     */
    public final int variant;

    public PlaybackBundleHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public String extract(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The first matching feature wins, so a device that reports both television and watch
        // features gives "tv". The embedded check runs only on API 26 and later; a device with no
        // match gives "".
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                // This branch reports whether the database is read-only, returned as a boxed
                // Boolean.
                return ((SupportSQLiteDatabase) obj).isReadOnly();
            default:
                {
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    // Advances the cursor by exactly one row and returns that row's first column
                    // boxed as a Long; with no row left, the result is null.
                    return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
                }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        try {
            switch (this.variant) {
                case 2:
                    return ExoPlaybackException.CREATOR.fromBundle(bundle);
                case 3:
                    // Five fields at keys "0" to "4". Absent longs fall back to the fixed sentinel
                    // shown, and absent floats to -3.4028235E38f, which is -Float.MAX_VALUE.
                    return new MediaItem.LiveConfiguration(bundle.getLong(Util.intToStringMaxRadix(0), -9223372036854775807L),
                            bundle.getLong(Util.intToStringMaxRadix(1), -9223372036854775807L),
                            bundle.getLong(Util.intToStringMaxRadix(2), -9223372036854775807L),
                            bundle.getFloat(Util.intToStringMaxRadix(3), -3.4028235E38f),
                            bundle.getFloat(Util.intToStringMaxRadix(4), -3.4028235E38f));
                case 4:
                    {
                        // The type key must hold 2; any other value, including an absent key read
                        // as -1, makes checkArgument throw IllegalArgumentException.
                        Assertions.checkArgument(bundle.getInt(Util.intToStringMaxRadix(0), -1) == 2);
                        int maxStars = bundle.getInt(Util.intToStringMaxRadix(1), 5);
                        float starRating = bundle.getFloat(Util.intToStringMaxRadix(2), -1.0f);
                        // -1.0 marks an unrated value. For example, {type 2, max 5, rating 3.0}
                        // gives StarRating(5, 3.0), while {type 2} alone gives an unrated
                        // StarRating(5).
                        if (starRating == -1.0f) {
                            return new StarRating(maxStars);
                        }
                        return new StarRating(maxStars, starRating);
                    }
                default:
                    {
                        long timeUs = bundle.getLong(Util.intToStringMaxRadix(0));
                        int count = bundle.getInt(Util.intToStringMaxRadix(1), -1);
                        ArrayList parcelableArrayList = bundle
                                .getParcelableArrayList(Util.intToStringMaxRadix(2));
                        int[] intArray = bundle.getIntArray(Util.intToStringMaxRadix(3));
                        long[] longArray = bundle.getLongArray(Util.intToStringMaxRadix(4));
                        long contentResumeOffsetUs = bundle.getLong(Util.intToStringMaxRadix(5));
                        boolean isServerSideInserted = bundle.getBoolean(Util.intToStringMaxRadix(6));
                        // The group object is built by the library creator, which reads the same
                        // bundle itself.
                        return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword lets the method end without a
            // return value on this path.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Both branches cast the argument and null-check it, so a non-listener throws
        // ClassCastException and null throws NullPointerException.
        switch (this.variant) {
            case 0:
                {
                    ((MediaSourceEventListener) obj).getClass();
                    return;
                }
            default:
                {
                    ((MediaSourceEventListener) obj).getClass();
                    return;
                }
        }
    }

    /**
     * Only variant is stored, so an instance built here behaves like one from the single-argument
     * constructor.
     */
    public PlaybackBundleHandler(MediaSourceEventListener.EventInfo eventInfo, int variant) {
        this.variant = variant;
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
