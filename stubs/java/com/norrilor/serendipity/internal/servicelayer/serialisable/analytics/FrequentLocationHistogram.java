// Stand-in for the Norrilor Serendipity SDK's FrequentLocationHistogram (not served by any registry):
// the number of known clusters and visits per cluster, as sent in the daily analytics.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import java.util.Map;

public class FrequentLocationHistogram {
    private final int clusters;
    private final int visits;
    private final Map<String, Integer> histogram;

    public FrequentLocationHistogram(int clusters, int visits, Map<String, Integer> histogram) {
        this.clusters = clusters;
        this.visits = visits;
        this.histogram = histogram;
    }
}
