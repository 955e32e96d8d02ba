// Stand-in for the Norrilor Serendipity SDK's consumption task (not served by any registry): records an
// external consumption the host app reported through Serendipity.notifyConsumption as one session,
// stamped now; the stand-in Consumption carries no duration, so it counts 0 seconds.
package app.startup;

import android.content.Context;

import com.norrilor.serendipity.api.SerendipityListener;
import com.norrilor.serendipity.api.consumption.Consumption;

import norrilor.store.PreferencesHolder;
import storage.ConsumptionStorage;
import storage.LocationLock;

public class ConsumptionTask implements Runnable {
    private final PreferencesHolder holder;
    private final SerendipityListener listener;
    private final Context context;
    private final Consumption consumption;

    public ConsumptionTask(PreferencesHolder holder, SerendipityListener listener, Context context,
            Consumption consumption) {
        this.holder = holder;
        this.listener = listener;
        this.context = context;
        this.consumption = consumption;
    }

    @Override
    public void run() {
        if (consumption == null) {
            return;
        }
        synchronized (LocationLock.consumption) {
            new ConsumptionStorage(context).insert(System.currentTimeMillis(), 0);
        }
    }
}
