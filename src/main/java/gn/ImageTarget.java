package gn;

import android.graphics.drawable.Drawable;

/**
 * Receives the result of an image load started through an {@link ImageLoaderContract}: the
 * loaded drawable, or the failure, which the target reports as handled by returning true.
 */
public interface ImageTarget {

    boolean onLoadFailed(Exception e);

    void onResourceReady(Drawable resource);
}
