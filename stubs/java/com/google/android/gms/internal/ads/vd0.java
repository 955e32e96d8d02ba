// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a source of
// the hardware acceleration signal: the ad view (b, may be null), its context (c) and the ad formats (d).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public class vd0 {
    public View b;
    public Context c;
    public String d;
}
