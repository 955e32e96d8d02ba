// Stand-in for a minified image-loading callback (bundled SDK internals): receives the loaded bitmap or null.
package imaging;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
