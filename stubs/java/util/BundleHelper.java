// Stands in for two helpers of ExoPlayer's BundleableUtil under the app's minified name that the
// served ExoPlayer 2.19.1 no longer has (fromNullableBundle, and fromBundleList with a default).
package util;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.BundleableUtil;

import java.util.List;

public final class BundleHelper {
    private BundleHelper() {
    }

    /** The creator's object from the bundle, or null when the bundle is null. */
    public static <T extends Bundleable> T fromNullableBundle(Bundleable.Creator<T> creator, Bundle bundle) {
        return bundle == null ? null : creator.fromBundle(bundle);
    }

    /** The creator's objects from the bundles, or defaultValue when the list is null. */
    public static <T extends Bundleable> List<T> fromBundleList(Bundleable.Creator<T> creator, List<Bundle> bundles,
            List<T> defaultValue) {
        return bundles == null ? defaultValue : BundleableUtil.fromBundleList(creator, bundles);
    }
}
