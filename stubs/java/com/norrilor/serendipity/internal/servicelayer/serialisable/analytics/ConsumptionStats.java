// Stand-in for the Norrilor Serendipity SDK's ConsumptionStats (not served by any registry): one
// reported consumption session, its time and its duration in seconds, as sent in the daily analytics.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

public class ConsumptionStats {
    public final long timestamp;
    public final int duration;

    public ConsumptionStats(long timestamp, int duration) {
        this.timestamp = timestamp;
        this.duration = duration;
    }
}
