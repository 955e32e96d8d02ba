/*
 * Reads media objects back out of Bundles and answers several small callbacks: an app-info version
 * string, a write-ahead-logging query and an ID3 frame filter. Nearly every bundle key is a field
 * index written in base 36, so index 0 becomes the key "0" and index 10 would become "a". Each
 * fromBundle branch reads these keys, falls back to library defaults for absent sub-bundles, and
 * then either builds the object itself or hands the bundle to the matching library creator.
 */
package app.bundles;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import androidx.arch.core.util.Function;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.MoreObjects;
import util.BundleHelper;

import java.util.List;

/**
 * Each instance answers several interfaces; variant, fixed at construction, chooses only which
 * bundle shape fromBundle() reads.
 */
public final class MediaBundleReader implements Function, Bundleable.Creator,
        Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor<Context> {

    /**
     * Chosen once in the constructor: 2 builds a media item, 4 a track group, 7 a track group
     * array, and any other value track selection parameters.
     */
    public final int variant;

    public MediaBundleReader(int variant) {
        this.variant = variant;
    }

    @Override
    public final String extract(Context context) {
        // A null application info gives an empty string; otherwise the target SDK number becomes
        // text, so 33 becomes "33".
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object apply(Object obj) {
        // The boolean result is returned boxed, because Function.apply must return an Object.
        return ((SupportSQLiteDatabase) obj).isWriteAheadLoggingEnabled();
    }

    // Accepts "COMM" and "MLLT" frames; version 2 frame ids only have three characters.
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        ExtractorsFactory requiredFramePredicate = Mp3Extractor.FACTORY;
        // A tag with majorVersion 3 passes only if all four ids match, while at majorVersion 2 the
        // fourth id is never checked, so any value there is accepted.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        Bundleable.Creator<TrackGroup> trackGroupCreator = TrackGroup.CREATOR;
        switch (this.variant) {
            case 2:
                {
                    // A missing id gives an empty string rather than null.
                    String mediaId = bundle.getString(Util.intToStringMaxRadix(0), "");
                    mediaId.getClass();
                    Bundle liveBundle = bundle.getBundle(Util.intToStringMaxRadix(1));
                    // A missing live sub-bundle gives the library's UNSET configuration instead of
                    // failing; the metadata and clipping reads below fall back the same way, to
                    // EMPTY and UNSET.
                    MediaItem.LiveConfiguration liveConfiguration = liveBundle == null ? MediaItem.LiveConfiguration.UNSET : MediaItem.LiveConfiguration.CREATOR.fromBundle(liveBundle);
                    Bundle metadataBundle = bundle.getBundle(Util.intToStringMaxRadix(2));
                    MediaMetadata metadata = metadataBundle == null ? MediaMetadata.EMPTY : MediaMetadata.CREATOR.fromBundle(metadataBundle);
                    Bundle clippingBundle = bundle.getBundle(Util.intToStringMaxRadix(3));
                    MediaItem.ClippingProperties clipping = clippingBundle == null ? MediaItem.ClippingProperties.UNSET : MediaItem.ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
                    // Only the id, clipping, live and metadata fields come from the bundle;
                    // everything else keeps the builder's defaults.
                    return new MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clipping).setLiveConfiguration(liveConfiguration).setMediaMetadata(metadata).build();
                }
            case 4:
                {
                    TrackGroup trackGroup = (TrackGroup) BundleHelper.fromNullableBundle(trackGroupCreator,
                            bundle.getBundle(Util.intToStringMaxRadix(0)));
                    // If the helper yields null for an absent group bundle, getClass() throws
                    // NullPointerException here, before any other key is read.
                    trackGroup.getClass();
                    int[] intArray = bundle.getIntArray(Util.intToStringMaxRadix(1));
                    int length = trackGroup.length;
                    // With no stored array, every track gets a zero entry, one per track in the
                    // group.
                    int[] trackSupport = MoreObjects.firstNonNull(intArray, new int[length]);
                    int adaptiveSupport = bundle.getInt(Util.intToStringMaxRadix(2), -1);
                    boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Util.intToStringMaxRadix(3)),
                            new boolean[length]);
                    // The returned group comes from the library creator, which reads the same
                    // bundle again from the top.
                    return Tracks.Group.CREATOR.fromBundle(bundle);
                }
            case 7:
                {
                    TrackGroupArray emptyArray = TrackGroupArray.EMPTY;
                    // Integer.toString(0, 36) is "0", the same key that
                    // Util.intToStringMaxRadix(0) produces; an absent list becomes an empty
                    // ImmutableList.
                    List list = BundleHelper.fromBundleList(trackGroupCreator,
                            bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of());
                    // An empty list yields an array with no groups.
                    return new TrackGroupArray((TrackGroup[]) list.toArray(new TrackGroup[0]));
                }
            default:
                {
                    TrackSelectionParameters defaultParameters = TrackSelectionParameters.DEFAULT;
                    // The parameters are parsed and then passed through a fresh builder, so the
                    // result is a separately built instance.
                    TrackSelectionParameters.Builder builder = TrackSelectionParameters.fromBundle(bundle).buildUpon();
                    return builder.build();
                }
        }
    }
}
