// Stands in for Play services' internal remote call type (minified; its public RemoteCall takes a
// TaskCompletionSource, which callers don't pass here): runs a call on a client.
package com.google.android.gms.common.internal;

public interface y_2 {
    void accept(Object client, Object taskSource);
}
