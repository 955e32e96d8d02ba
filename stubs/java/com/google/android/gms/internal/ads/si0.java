// Stands in for an internal queue of the Google Mobile Ads SDK (minified, no public equivalent):
// its entries, first to be served at the head.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public final class si0<T> {

    public final ArrayDeque<Object> a = new ArrayDeque<>();
}
