// Stand-in for the Norrilor Serendipity SDK's consumption condition (not served by any registry): a CVCQL
// consumption condition holds when the consumption the host app reported within the last period days
// adds up to more than greaterThan and less than lessThan seconds.
package app.consumption;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.ConsumptionStats;

import java.util.concurrent.TimeUnit;

import storage.ConsumptionStorage;
import storage.LocationLock;

public class ConsumptionChecker {
    private final Context context;

    public ConsumptionChecker(Context context) {
        this.context = context;
    }

    public ProfileTrilean check(int greaterThan, int lessThan, int period) {
        long now = System.currentTimeMillis();
        long total = 0;
        synchronized (LocationLock.consumption) {
            for (ConsumptionStats stats : new ConsumptionStorage(context).getConsumption(now - TimeUnit.DAYS.toMillis(period), now)) {
                total += stats.duration;
            }
        }
        return total > greaterThan && total < lessThan ? ProfileTrilean.TRUE : ProfileTrilean.FALSE;
    }
}
