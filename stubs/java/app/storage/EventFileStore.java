// Stand-in for the Norrilor Serendipity SDK's store of analytics uploads as its upload callback
// updates it (not served by any registry): after an upload the events the server took leave the
// tracking store; those it didn't take stay there for the next upload.
package app.storage;

import android.content.Context;

import java.util.List;

import storage.StoreTable;
import tracking.TrackingEvent;

public class EventFileStore extends StoreTable {

    public EventFileStore(Context context) {
        super(context, "tracking");
    }

    public void store(List<?> events, boolean sent) {
        if (!sent || events == null) {
            return;
        }
        for (Object event : events) {
            if (event instanceof TrackingEvent) {
                deleteKey(((TrackingEvent) event).id);
            }
        }
    }
}
