// Stands in for what the app's merged callbacks name of Firebase transport-runtime 3.1.9's
// SQLiteEventStore that the served artifact keeps package-private or private (no public equivalent):
// StoreFunction = its Function interface, DEFAULT_ENCODING = its PROTOBUF_ENCODING ("proto").
package persistence;

import com.google.android.datatransport.Encoding;

public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    private EventStore() {
    }

    /** A step run over a database or cursor, as the store runs it. */
    public interface StoreFunction<T, U> {
        U apply(T input);
    }
}
