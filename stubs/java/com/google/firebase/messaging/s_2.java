// Stands in for firebase-messaging 22.0.0's private proto encoder of its client events under the
// app's minified name (s_2.a; no public field holds it): the event writes itself through its public
// MessagingClientEventExtension.writeTo, which uses that encoder.
package com.google.firebase.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import encoders.ObjectEncoder;

public final class s_2 {
    public static final ObjectEncoder a = (value, output) -> ((MessagingClientEventExtension) value).writeTo(output);

    private s_2() {
    }
}
