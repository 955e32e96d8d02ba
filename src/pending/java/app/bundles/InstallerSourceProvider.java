package app.bundles;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.e1_2;
import com.google.android.exoplayer2.r0_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.swrve.sdk.k0_2;

import functional.ValueFunction;
import metadata.TagFrameDecoder;
import platform.VersionComponents;
import sqlite.SqlDatabase;
import tasks.FailureListener;
import video.ColorDetails;

/**
 * variant chooses the branch only in c(); the other interface methods ignore it.
 */
public final class InstallerSourceProvider implements ValueFunction, com.google.android.exoplayer2.h_2.a_2,
        TagFrameDecoder.FramePredicate, VersionComponents.ValueExtractor, FailureListener {
    public final int variant;

    public InstallerSourceProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name yields an empty string; any other name goes through
        // FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object apply(Object obj) {
        SqlDatabase database = (SqlDatabase) obj;
        return null;
    }

    @Override
    public final boolean isMatchingFourCc(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    @Override
    public final com.google.android.exoplayer2.h_2 c(Bundle bundle) {
        byte[] artworkCopy;
        switch (this.variant) {
            // Rebuilds metadata from numbered keys 0 to 30 plus 1000. Any key absent from the
            // bundle leaves its builder field null.
            case 1:
                r0_2.a_2 builder = new r0_2.a_2();
                builder.a = bundle.getCharSequence(r0_2.a(0));
                builder.b = bundle.getCharSequence(r0_2.a(1));
                builder.c = bundle.getCharSequence(r0_2.a(2));
                builder.d = bundle.getCharSequence(r0_2.a(3));
                builder.e = bundle.getCharSequence(r0_2.a(4));
                builder.f = bundle.getCharSequence(r0_2.a(5));
                builder.g = bundle.getCharSequence(r0_2.a(6));
                builder.h = (Uri) bundle.getParcelable(r0_2.a(7));
                byte[] artworkData = bundle.getByteArray(r0_2.a(10));
                // containsKey separates an absent type from a stored 0, since getInt returns 0 for
                // missing keys.
                Integer artworkDataType = bundle.containsKey(r0_2.a(29)) ? Integer.valueOf(bundle.getInt(r0_2.a(29))) : null;
                if (artworkData != null) {
                    // The clone keeps the builder from sharing the bundle's array, so later writes
                    // to one do not reach the other.
                    artworkCopy = (byte[]) artworkData.clone();
                } else {
                    artworkCopy = null;
                }
                builder.k = artworkCopy;
                builder.l = artworkDataType;
                builder.m = (Uri) bundle.getParcelable(r0_2.a(11));
                builder.x = bundle.getCharSequence(r0_2.a(22));
                builder.y = bundle.getCharSequence(r0_2.a(23));
                builder.z = bundle.getCharSequence(r0_2.a(24));
                builder.C = bundle.getCharSequence(r0_2.a(27));
                builder.D = bundle.getCharSequence(r0_2.a(28));
                builder.E = bundle.getCharSequence(r0_2.a(30));
                builder.F = bundle.getBundle(r0_2.a(1000));
                boolean hasUserRating = bundle.containsKey(r0_2.a(8));
                SerializingBundleHandler ratingCreator = e1_2.a;
                Bundle ratingBundle;
                // Both ratings use the same creator. A key that is present but maps to a null
                // bundle is skipped.
                if (hasUserRating && (ratingBundle = bundle.getBundle(r0_2.a(8))) != null) {
                    builder.i = (e1_2) ratingCreator.c(ratingBundle);
                }
                if (bundle.containsKey(r0_2.a(9)) && (ratingBundle = bundle.getBundle(r0_2.a(9))) != null) {
                    builder.j = (e1_2) ratingCreator.c(ratingBundle);
                }
                // Each number or flag is set only when its key exists, so an absent value stays
                // null instead of becoming 0 or false.
                if (bundle.containsKey(r0_2.a(12))) {
                    builder.n = Integer.valueOf(bundle.getInt(r0_2.a(12)));
                }
                if (bundle.containsKey(r0_2.a(13))) {
                    builder.o = Integer.valueOf(bundle.getInt(r0_2.a(13)));
                }
                if (bundle.containsKey(r0_2.a(14))) {
                    builder.p = Integer.valueOf(bundle.getInt(r0_2.a(14)));
                }
                if (bundle.containsKey(r0_2.a(15))) {
                    builder.q = Boolean.valueOf(bundle.getBoolean(r0_2.a(15)));
                }
                if (bundle.containsKey(r0_2.a(16))) {
                    builder.r = Integer.valueOf(bundle.getInt(r0_2.a(16)));
                }
                if (bundle.containsKey(r0_2.a(17))) {
                    builder.s = Integer.valueOf(bundle.getInt(r0_2.a(17)));
                }
                if (bundle.containsKey(r0_2.a(18))) {
                    builder.t = Integer.valueOf(bundle.getInt(r0_2.a(18)));
                }
                if (bundle.containsKey(r0_2.a(19))) {
                    builder.u = Integer.valueOf(bundle.getInt(r0_2.a(19)));
                }
                if (bundle.containsKey(r0_2.a(20))) {
                    builder.v = Integer.valueOf(bundle.getInt(r0_2.a(20)));
                }
                if (bundle.containsKey(r0_2.a(21))) {
                    builder.w = Integer.valueOf(bundle.getInt(r0_2.a(21)));
                }
                if (bundle.containsKey(r0_2.a(25))) {
                    builder.A = Integer.valueOf(bundle.getInt(r0_2.a(25)));
                }
                if (bundle.containsKey(r0_2.a(26))) {
                    builder.B = Integer.valueOf(bundle.getInt(r0_2.a(26)));
                }
                return new r0_2(builder);
            default:
                // Default variant: the three ints are -1 when absent, and the byte array may be
                // null.
                return new ColorDetails(bundle.getInt(ColorDetails.keyForField(0), -1),
                        bundle.getInt(ColorDetails.keyForField(1), -1), bundle.getInt(ColorDetails.keyForField(2), -1),
                        bundle.getByteArray(ColorDetails.keyForField(3)));
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // The failure is only logged; nothing else happens here.
        k0_2.d(exc, "SwrveSDK Couldn't obtain the Firebase registration id for the device");
    }
}
