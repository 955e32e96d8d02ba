package app.bundles;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import app.helpers.StringConcat;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.e1_2;
import com.google.android.exoplayer2.l1_2;
import com.google.android.exoplayer2.n0_2;
import com.google.android.exoplayer2.n1_2;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.y0_2;

import encoders.ObjectEncoder;
import events.ClientEvent;
import functional.ValueFunction;
import persistence.EventStore;
import platform.VersionComponents;
import transport.PayloadEncoding;
import transport.PayloadTransformer;
import util.Checks;
import util.ValueConsumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * variant chooses the branch only in apply() and c(); the other interface methods ignore it.
 */
public final class SerializingBundleHandler implements ValueFunction, EventStore.StoreFunction,
        com.google.android.exoplayer2.h_2.a_2, ValueConsumer, com.google.android.exoplayer2.drm.c_2.b_2,
        VersionComponents.ValueExtractor, PayloadTransformer {
    public final int variant;

    public SerializingBundleHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Empty string, never null, when the context has no application info.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).c();
    }

    @Override
    public final Object apply(Object obj) {
        // Variant 1 never returns normally; it always throws, wrapping the incoming throwable as
        // the cause.
        switch (this.variant) {
            case 1:
                {
                    Throwable cause = (Throwable) obj;
                    PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
                }
            default:
                {
                    ClientEvent message = (ClientEvent) obj;
                    // A null event fails here with NullPointerException, before any encoding.
                    message.getClass();
                    ObjectEncoder encoder = com.google.firebase.messaging.s_2.a;
                    encoder.getClass();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        encoder.encode(message, byteArrayOutputStream);
                    } catch (IOException ignored) {
                    }
                    // Returns whatever bytes the encoder wrote into a fresh in-memory buffer.
                    return byteArrayOutputStream.toByteArray();
                }
        }
    }

    @Override
    public final com.google.android.exoplayer2.h_2 c(Bundle bundle) {

        com.google.android.exoplayer2.source.ads.a_2.a_3[] adGroups;
        switch (this.variant) {
            // Java matches cases 3 and 4 wherever they appear, so only the remaining variants read
            // ad groups here.
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.d(1));
                // A missing ad-group list gives an empty array, not null.
                if (parcelableArrayList == null) {
                    adGroups = new com.google.android.exoplayer2.source.ads.a_2.a_3[0];
                } else {
                    adGroups = new com.google.android.exoplayer2.source.ads.a_2.a_3[parcelableArrayList.size()];
                    for (int index = 0; index < parcelableArrayList.size(); index++) {
                        adGroups[index] = (com.google.android.exoplayer2.source.ads.a_2.a_3) com.google.android.exoplayer2.source.ads.a_2.a_3.i
                                .c((Bundle) parcelableArrayList.get(index));
                    }
                }
                // Absent longs default to 0 and -9223372036854775807; the absent int is 0, as
                // Bundle.getInt returns.
                return new com.google.android.exoplayer2.source.ads.a_2(null, adGroups,
                        bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.d(2), 0L),
                        bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.d(3), -9223372036854775807L),
                        bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.d(4)));
            case 3:
                q0_2.c_2.a_2 builder = new q0_2.c_2.a_2();
                long startPosition = bundle.getLong(q0_2.c_2.a(0), 0L);
                boolean validEnd = true;
                // A negative start position is rejected.
                Checks.checkArgument(startPosition >= 0L);
                builder.a = startPosition;
                // Long.MIN_VALUE marks an absent end. Any other negative end is rejected, so -1
                // fails while Long.MIN_VALUE passes.
                long endPosition = bundle.getLong(q0_2.c_2.a(1), Long.MIN_VALUE);
                if (endPosition != Long.MIN_VALUE && endPosition < 0L) {
                    validEnd = false;
                }
                Checks.checkArgument(validEnd);
                builder.b = endPosition;
                builder.c = bundle.getBoolean(q0_2.c_2.a(2), false);
                builder.d = bundle.getBoolean(q0_2.c_2.a(3), false);
                builder.e = bundle.getBoolean(q0_2.c_2.a(4), false);
                return new q0_2.d_2(builder);
            case 4:
                // Types 0 to 3 each use their own creator. Any other value, including -1 for an
                // absent key, throws IllegalArgumentException.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType != 3) {
                                throw new IllegalArgumentException(
                                        StringConcat.concat(44, "Encountered unknown rating type: ", ratingType));
                            }
                            return (e1_2) n1_2.e.c(bundle);
                        }
                        return (e1_2) l1_2.e.c(bundle);
                    }
                    return (e1_2) y0_2.d.c(bundle);
                }
                return (e1_2) n0_2.e.c(bundle);
        }
    }

    @Override
    public final void release() {
    }
}
