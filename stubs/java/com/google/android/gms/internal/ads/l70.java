// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the open
// helper of one of its databases.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class l70 extends SQLiteOpenHelper {
    protected l70(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
