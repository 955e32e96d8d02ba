// Stands in for a minified Google Mobile Ads internal argument converter (play-services-ads
// internal, no public equivalent): turns a call's arguments into the JSON value sent to a script.
package com.google.android.gms.internal.ads;

public interface o9_2 {
    Object b(Object args);
}
