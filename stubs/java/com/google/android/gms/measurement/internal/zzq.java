// Stands in for Play services measurement's app-info parcel (an internal zz class; the measurement
// artifact is not on the class path): the app's package name.
package com.google.android.gms.measurement.internal;

public final class zzq {

    public final String packageName;

    public zzq(String packageName) {
        this.packageName = packageName;
    }
}
