// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a
// video player listener told of errors, by kind and message.
package com.google.android.gms.internal.ads;

public interface li_2 extends fi_2 {
    void g(String what, String message);
}
