// Stands in for a Google Mobile Ads SDK internal builder (minified, no public equivalent); the app
// only passes it on.
package com.google.android.gms.internal.ads;

public class v41 {
}
