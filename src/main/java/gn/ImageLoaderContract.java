package gn;

import android.content.Context;

/**
 * An image loader that loads its configured image for a target; T is the kind of transformation
 * the loader can apply to the image.
 */
public interface ImageLoaderContract<T> {

    void load(Context context, ImageTarget imageTarget);
}
