// Stand-in for the Norrilor Serendipity SDK's AnalyticsModel (not served by any registry): one day's
// analytics report, saved as JSON in a tracking event for upload.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import java.util.List;

public class AnalyticsModel {
    private final FrequentLocationHistogram frequentLocations;
    private final List<?> journeys;
    private final FwOps fwOps;
    private final OperativeSystemStats osStats;
    private final String date;
    private final String sentAt;
    private final List<ConsumptionStats> consumption;
    private final CoreAlgo coreAlgo;
    private final OpportunityStats opportunities;

    public AnalyticsModel(FrequentLocationHistogram frequentLocations, List<?> journeys, FwOps fwOps,
            OperativeSystemStats osStats, String date, String sentAt, List<ConsumptionStats> consumption,
            CoreAlgo coreAlgo, OpportunityStats opportunities) {
        this.frequentLocations = frequentLocations;
        this.journeys = journeys;
        this.fwOps = fwOps;
        this.osStats = osStats;
        this.date = date;
        this.sentAt = sentAt;
        this.consumption = consumption;
        this.coreAlgo = coreAlgo;
        this.opportunities = opportunities;
    }
}
