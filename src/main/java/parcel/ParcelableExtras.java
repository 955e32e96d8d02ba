package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads Parcelables that an intent carries as marshalled bytes (as Play services does with
 * EXTRA_LOCATION_RESULT_BYTES).
 */
public final class ParcelableExtras {

    /** The Parcelable in the byte-array extra name, or null when the intent has no such extra. */
    public static <T extends Parcelable> T fromBytes(Intent intent, String name, Parcelable.Creator<T> creator) {
        byte[] bytes = intent.getByteArrayExtra(name);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
