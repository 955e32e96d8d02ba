// Stands in for a Google Mobile Ads SDK internal ad event (minified, no public equivalent).
package com.google.android.gms.internal.ads;

public class j51 {
}
