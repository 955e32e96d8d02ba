// Stands in for a minified Google Mobile Ads internal settable future (play-services-ads internal,
// no public equivalent): completed once with a value (a) or an error (b). Only the members the app
// calls.
package com.google.android.gms.internal.ads;

public class sh_2 {
    private Object value;
    private Throwable error;
    private boolean done;

    /** Completes with a value; later completions are ignored. */
    public synchronized boolean a(Object value) {
        if (done) return false;
        this.value = value;
        done = true;
        return true;
    }

    /** Completes with an error; later completions are ignored. */
    public synchronized boolean b(Throwable error) {
        if (done) return false;
        this.error = error;
        done = true;
        return true;
    }
}
