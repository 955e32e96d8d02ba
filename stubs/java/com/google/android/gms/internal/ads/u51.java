// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the cache
// entry of a response of its embedded HTTP stack.
package com.google.android.gms.internal.ads;

public class u51 {
}
