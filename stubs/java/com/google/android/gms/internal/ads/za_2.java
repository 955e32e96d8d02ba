// Stands in for a Google Mobile Ads SDK internal holder of a mediation adapter (minified, no public
// equivalent): a is the adapter, named in the SDK's load-failure log.
package com.google.android.gms.internal.ads;

public class za_2 {

    public Object a;
}
