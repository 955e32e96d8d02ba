package app.bundles;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.android.exoplayer2.p1_2;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.r0_2;
import com.google.common.collect.ImmutableList;

import creators.TrackGroupCreator;
import extractor.Mp3StreamReader;
import functional.ValueFunction;
import metadata.TagFrameDecoder;
import platform.VersionComponents;
import selection.SelectionParameters;
import sqlite.SqlDatabase;
import tracks.MediaTrackGroup;
import tracks.MediaTrackGroupArray;
import util.BundleHelper;

import java.util.List;

/**
 * Each instance answers several interfaces; variant, fixed at construction, chooses only which
 * bundle shape c() reads.
 */
public final class MediaBundleReader implements ValueFunction, com.google.android.exoplayer2.h_2.a_2,
        TagFrameDecoder.FramePredicate, VersionComponents.ValueExtractor {

    public final int variant;

    public MediaBundleReader(int variant) {
        this.variant = variant;
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Yields an empty string, never null, when the context has no application info.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object apply(Object obj) {
        return ((SqlDatabase) obj).isWriteAheadLoggingEnabled();
    }

    // Accepts "COMM" and "MLLT" frames; version 2 frame ids only have three characters.
    @Override
    public final boolean isMatchingFourCc(int majorVersion, int id0, int id1, int id2, int id3) {
        MediaBundleReader requiredFramePredicate = Mp3StreamReader.REQUIRED_FRAME_PREDICATE;
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final com.google.android.exoplayer2.h_2 c(Bundle bundle) {
        TrackGroupCreator trackGroupCreator = MediaTrackGroup.CREATOR;
        // Any variant other than 2, 4 or 7 builds selection parameters from the bundle.
        switch (this.variant) {
            case 2:
                {
                    String mediaId = bundle.getString(q0_2.a(0), "");
                    mediaId.getClass();
                    Bundle liveBundle = bundle.getBundle(q0_2.a(1));
                    // Each nested bundle is optional; when it is missing, a shared default
                    // instance is used instead of parsing.
                    q0_2.f_2 liveConfiguration = liveBundle == null ? q0_2.f_2.g : (q0_2.f_2) q0_2.f_2.h.c(liveBundle);
                    Bundle metadataBundle = bundle.getBundle(q0_2.a(2));
                    r0_2 metadata = metadataBundle == null ? r0_2.I : (r0_2) r0_2.J.c(metadataBundle);
                    Bundle clippingBundle = bundle.getBundle(q0_2.a(3));
                    q0_2.d_2 clipping = clippingBundle == null ? q0_2.d_2.h : (q0_2.d_2) q0_2.c_2.g.c(clippingBundle);
                    return new q0_2(mediaId, clipping, null, liveConfiguration, metadata);
                }
            case 4:
                {
                    MediaTrackGroup trackGroup = (MediaTrackGroup) BundleHelper.fromNullableBundle(trackGroupCreator,
                            bundle.getBundle(p1_2.a_2.a(0)));
                    // A missing track-group bundle fails here with NullPointerException, before
                    // the array sizes below are taken from it.
                    trackGroup.getClass();
                    int[] intArray = bundle.getIntArray(p1_2.a_2.a(1));
                    int length = trackGroup.length;
                    // The fallback arrays are sized to the group's track count, so a 3-track group
                    // gets 3-element arrays.
                    int[] trackSupport = com.google.common.base.e_2.a(intArray, new int[length]);
                    // Adaptive support is -1 when the key is absent.
                    int adaptiveSupport = bundle.getInt(p1_2.a_2.a(2), -1);
                    boolean[] trackSelected = com.google.common.base.e_2.a(bundle.getBooleanArray(p1_2.a_2.a(3)),
                            new boolean[length]);
                    return new p1_2.a_2(trackGroup, trackSupport, adaptiveSupport, trackSelected);
                }
            case 7:
                {
                    MediaTrackGroupArray emptyArray = MediaTrackGroupArray.EMPTY;
                    // The key is "0" in base 36, and an empty list is passed as the fallback.
                    List list = BundleHelper.fromBundleList(trackGroupCreator,
                            bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of());
                    return new MediaTrackGroupArray((MediaTrackGroup[]) list.toArray(new MediaTrackGroup[0]));
                }
            default:
                {
                    SelectionParameters defaultParameters = SelectionParameters.DEFAULT;
                    SelectionParameters.Builder builder = new SelectionParameters.Builder(bundle);
                    return new SelectionParameters(builder);
                }
        }
    }
}
