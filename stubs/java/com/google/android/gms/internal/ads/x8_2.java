// Stands in for a minified Runnable of the Google Mobile Ads SDK (no public equivalent) that runs
// a piece of work for an ad task.
package com.google.android.gms.internal.ads;

public final class x8_2 implements Runnable {

    private final Runnable work;

    public x8_2(int kind, pn task, Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
