// Stands in for com.google.firebase.messaging.o_2, a minified work item of Firebase Messaging (no
// public equivalent): a = run it and return its result.
package com.google.firebase.messaging;

public interface o_2 {
    Object a() throws Exception;
}
