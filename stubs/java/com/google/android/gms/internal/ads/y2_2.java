// Stand-in for a minified Google Mobile Ads internal interface (play-services-ads internal); it declares nothing
// the app calls.
package com.google.android.gms.internal.ads;

public interface y2_2 {
}
