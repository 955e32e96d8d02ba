// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a task that is told to go on.
package com.google.android.gms.internal.ads;

public class ok_2 {

    public boolean resumed;

    public void Y() {
        resumed = true;
    }
}
