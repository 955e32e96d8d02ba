/*
 * Reads two typed arguments from a Bundle: an hc_2 serializable under "OPEN_SUBSCREEN" and a
 * PurposeCategory parcelable under "category". Each returns null when its key is absent.
 */
package androidx.activity;

import android.os.Bundle;

import io.didomi.sdk.hc_2;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.io.Serializable;

public final class m_2 {
    public static Serializable c(Bundle arguments) {
        return arguments.getSerializable("OPEN_SUBSCREEN", hc_2.class);
    }

    public static Object d(Bundle arguments) {
        return arguments.getParcelable("category", PurposeCategory.class);
    }
}
