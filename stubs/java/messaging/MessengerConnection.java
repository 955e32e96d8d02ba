// Stands in for Play services cloud messaging's messenger connection (an internal class, no public
// equivalent): the requests still waiting for an answer, by id.
package messaging;

import android.util.SparseArray;

public final class MessengerConnection {

    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public boolean bound = true;

    /** Unbinds once no request waits. */
    public synchronized void releaseIfIdle() {
        if (pendingRequests.size() == 0) {
            bound = false;
        }
    }
}
