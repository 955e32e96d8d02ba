// Stand-in for a minified image-loading result (bundled SDK internals): the bitmap a callback delivered.
package playback;

import android.graphics.Bitmap;

public class BitmapResult {
    public Bitmap bitmap;
}
