package app.bundles;

import android.content.Context;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaMetadata;
import com.swrve.sdk.k0_2;

import androidx.arch.core.util.Function;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;

/**
 * variant chooses the branch only in fromBundle(); the other interface methods ignore it.
 */
public final class InstallerSourceProvider implements Function, Bundleable.Creator,
        Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor<Context>, OnFailureListener {
    public final int variant;

    public InstallerSourceProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name yields an empty string; any other name has its spaces and slashes
        // replaced by underscores.
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public final Object apply(Object obj) {
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) obj;
        return null;
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.variant) {
            // Rebuilds metadata from its numbered keys. Any key absent from the bundle leaves its
            // field null.
            case 1:
                return MediaMetadata.CREATOR.fromBundle(bundle);
            default:
                // Default variant: the three ints are -1 when absent, and the byte array may be
                // null.
                return new ColorInfo(bundle.getInt(Util.intToStringMaxRadix(0), -1),
                        bundle.getInt(Util.intToStringMaxRadix(1), -1), bundle.getInt(Util.intToStringMaxRadix(2), -1),
                        bundle.getByteArray(Util.intToStringMaxRadix(3)));
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // The failure is only logged; nothing else happens here.
        k0_2.d(exc, "SwrveSDK Couldn't obtain the Firebase registration id for the device");
    }
}
