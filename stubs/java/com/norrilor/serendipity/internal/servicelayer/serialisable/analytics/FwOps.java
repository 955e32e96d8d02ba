// Stand-in for the Norrilor Serendipity SDK's FwOps (not served by any registry): one day's framework
// operation counts and logged events, as sent in the daily analytics.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import java.util.List;

public class FwOps {
    private final int scheduled;
    private final int run;
    private final int failed;
    private final List<String> events;

    public FwOps(int scheduled, int run, int failed, List<String> events) {
        this.scheduled = scheduled;
        this.run = run;
        this.failed = failed;
        this.events = events;
    }
}
