// Stands in for Play services' image-loading listener (an internal, no public equivalent).
package images;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapReady(Bitmap bitmap);
}
