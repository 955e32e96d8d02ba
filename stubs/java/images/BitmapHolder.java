// Stands in for Play services' image holder (an internal, no public equivalent): the bitmap it shows
// and where it came from.
package images;

import android.graphics.Bitmap;

public class BitmapHolder {

    public Bitmap bitmap;
    public int source;

    public void updateBitmap(Bitmap value, int from) {
        bitmap = value;
        source = from;
    }
}
