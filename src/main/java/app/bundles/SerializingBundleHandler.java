/*
 * Answers several callbacks keyed by variant: it reads an app's minimum SDK, raises a lock-timeout
 * exception, serializes messaging events to bytes, and rebuilds clipping, rating and ad playback
 * objects from Bundles. Bundle keys are field indices in base 36. Each fromBundle branch validates
 * what it reads with checkArgument, or picks a library creator from a type code. accept() and
 * release() do not depend on variant.
 */
package app.bundles;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import app.helpers.StringConcat;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Util;

import encoders.ObjectEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import androidx.arch.core.util.Function;
import persistence.EventStore;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * variant chooses the branch only in apply() and fromBundle(); the other interface methods ignore it.
 */
public final class SerializingBundleHandler implements Function, EventStore.StoreFunction,
        Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference,
        LibraryVersionComponent.VersionExtractor<Context>, Transformer {
    /**
     * Value 1 selects the lock-timeout branch of apply(); values 3 and 4 select the clipping and
     * rating branches of fromBundle(); all other values take the default branches.
     */
    public final int variant;

    public SerializingBundleHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // minSdkVersion is read only on API 24 and later; on older devices, or with null
        // application info, the result is "".
        return (applicationInfo != null && Build.VERSION.SDK_INT >= 24)
                ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).c();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 1:
                {
                    // This branch never returns: it always throws, with the given throwable
                    // attached as the cause.
                    Throwable cause = (Throwable) obj;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
                }
            default:
                {
                    MessagingClientEventExtension message = (MessagingClientEventExtension) obj;
                    message.getClass();
                    // A shared static encoder; getClass() throws NullPointerException if it is
                    // null.
                    ObjectEncoder encoder = com.google.firebase.messaging.s_2.a;
                    encoder.getClass();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        // An IOException is caught and ignored, and the bytes written so far are
                        // still returned below.
                        encoder.encode(message, byteArrayOutputStream);
                    } catch (IOException ignored) {
                    }
                    return byteArrayOutputStream.toByteArray();
                }
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        AdPlaybackState.AdGroup[] adGroups;
        switch (this.variant) {
            // Though the default label comes first, it only runs for variants other than 3 and 4,
            // and it ends in a return, so it never falls into case 3.
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Util.intToStringMaxRadix(1));
                // An absent list at key "1" gives zero groups; otherwise each entry is read as a
                // Bundle, in order.
                if (parcelableArrayList == null) {
                    adGroups = new AdPlaybackState.AdGroup[0];
                } else {
                    adGroups = new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                    for (int index = 0; index < parcelableArrayList.size(); index++) {
                        adGroups[index] = AdPlaybackState.AdGroup.CREATOR
                                .fromBundle((Bundle) parcelableArrayList.get(index));
                    }
                }
                // The returned state comes from the library creator reading the whole bundle
                // again.
                return AdPlaybackState.CREATOR.fromBundle(bundle);
            case 3:
                MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
                long startPosition = bundle.getLong(Util.intToStringMaxRadix(0), 0L);
                boolean validEnd = true;
                // The start defaults to 0 and must not be negative, or IllegalArgumentException is
                // thrown.
                Assertions.checkArgument(startPosition >= 0L);
                builder.setStartPositionMs(startPosition);
                long endPosition = bundle.getLong(Util.intToStringMaxRadix(1), Long.MIN_VALUE);
                // Long.MIN_VALUE, the default when the key is absent, marks an open end and
                // passes. Any other negative value fails: an end of -5 sets validEnd to false and
                // the check below throws.
                if (endPosition != Long.MIN_VALUE && endPosition < 0L) {
                    validEnd = false;
                }
                Assertions.checkArgument(validEnd);
                builder.setEndPositionMs(endPosition);
                builder.setRelativeToLiveWindow(bundle.getBoolean(Util.intToStringMaxRadix(2), false));
                builder.setRelativeToDefaultPosition(bundle.getBoolean(Util.intToStringMaxRadix(3), false));
                builder.setStartsAtKeyFrame(bundle.getBoolean(Util.intToStringMaxRadix(4), false));
                return builder.buildClippingProperties();
            case 4:
                // An absent type key reads as -1 and therefore reaches the unknown-type exception.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                // Type 0 gives a heart rating, 1 a percentage rating, 2 a star rating and 3 a
                // thumb rating; each creator reads the full bundle itself.
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType != 3) {
                                throw new IllegalArgumentException(
                                        StringConcat.concat(44, "Encountered unknown rating type: ", ratingType));
                            }
                            return (Rating) ThumbRating.CREATOR.fromBundle(bundle);
                        }
                        return (Rating) StarRating.CREATOR.fromBundle(bundle);
                    }
                    return (Rating) PercentageRating.CREATOR.fromBundle(bundle);
                }
                return (Rating) HeartRating.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final void release() {
    }
}
