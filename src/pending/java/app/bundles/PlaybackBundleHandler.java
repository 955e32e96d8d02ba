package app.bundles;

import app.helpers.MediaSourceEventListener;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.l1_2;
import com.google.android.exoplayer2.q0_2;

import functional.ValueFunction;
import persistence.EventStore;
import platform.VersionComponents;
import sqlite.SqlDatabase;
import transport.PayloadEncoding;
import util.Checks;
import util.ListenerRegistry;

import java.util.ArrayList;

/**
 * variant chooses the branch in apply(), c() and invoke(); extract() ignores it.
 */
public final class PlaybackBundleHandler implements ValueFunction, EventStore.StoreFunction,
        com.google.android.exoplayer2.h_2.a_2, VersionComponents.ValueExtractor, ListenerRegistry.ListenerEvent {
    public final int variant;

    public PlaybackBundleHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public String extract(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The checks run in order, so a device reporting several features gets the first match.
        // "embedded" is only queried on API 26 and above.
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
                return ((SqlDatabase) obj).isReadOnly();
            default:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                    // Returns the first column of the next row, or null when no row is left.
                    return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
                }
        }
    }

    @Override
    public com.google.android.exoplayer2.h_2 c(Bundle bundle) {
        // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
        try {
            switch (this.variant) {
                case 2:
                    return new ExoPlaybackException(bundle);
                case 3:
                    // Each absent long defaults to -9223372036854775807 and each absent float to
                    // -3.4028235E38.
                    return new q0_2.f_2(bundle.getLong(q0_2.f_2.a(0), -9223372036854775807L),
                            bundle.getLong(q0_2.f_2.a(1), -9223372036854775807L),
                            bundle.getLong(q0_2.f_2.a(2), -9223372036854775807L),
                            bundle.getFloat(q0_2.f_2.a(3), -3.4028235E38f),
                            bundle.getFloat(q0_2.f_2.a(4), -3.4028235E38f));
                case 4:
                    {
                        // Rejects bundles whose type field is not 2.
                        Checks.checkArgument(bundle.getInt(l1_2.a(0), -1) == 2);
                        // Max stars defaults to 5. A rating of -1.0, also the default when absent,
                        // selects the one-argument constructor.
                        int maxStars = bundle.getInt(l1_2.a(1), 5);
                        float starRating = bundle.getFloat(l1_2.a(2), -1.0f);
                        if (starRating == -1.0f) {
                            return new l1_2(maxStars);
                        }
                        return new l1_2(maxStars, starRating);
                    }
                default:
                    {
                        long timeUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.d(0));
                        // Count defaults to -1; the other absent scalars read as 0 or false.
                        int count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.d(1), -1);
                        ArrayList parcelableArrayList = bundle
                                .getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.a_3.d(2));
                        int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.d(3));
                        long[] longArray = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.d(4));
                        long contentResumeOffsetUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.d(5));
                        boolean isServerSideInserted = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.d(6));
                        // Missing arrays become empty ones, so the constructor never receives null
                        // arrays.
                        return new com.google.android.exoplayer2.source.ads.a_2.a_3(timeUs, count,
                                intArray == null ? new int[0] : intArray,
                                parcelableArrayList == null ? new Uri[0]
                                        : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                                longArray == null ? new long[0] : longArray, contentResumeOffsetUs, isServerSideInserted);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void invoke(Object obj) {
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

    public PlaybackBundleHandler(MediaSourceEventListener.EventInfo eventInfo, int variant) {
        this.variant = variant;
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
