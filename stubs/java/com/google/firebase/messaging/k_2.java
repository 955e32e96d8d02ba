// Stands in for firebase-messaging 22.0.0's FcmBroadcastProcessor static state under the app's
// minified name (k_2.c: its private lock, with no public equivalent), which the processor's task
// continuations read.
package com.google.firebase.messaging;

public final class k_2 {
    public static final Object c = new Object();

    private k_2() {
    }
}
