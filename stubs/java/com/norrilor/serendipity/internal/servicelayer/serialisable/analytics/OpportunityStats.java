// Stand-in for the Norrilor Serendipity SDK's OpportunityStats (not served by any registry): one day's
// ad opportunity counts and consumption totals, as sent in the daily analytics.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

public class OpportunityStats {
    private final int requested;
    private final int filled;
    private final int shown;
    private final int clicked;
    private final int consumptionDuration;
    private final int consumptionSessions;

    public OpportunityStats(int requested, int filled, int shown, int clicked, int consumptionDuration,
            int consumptionSessions) {
        this.requested = requested;
        this.filled = filled;
        this.shown = shown;
        this.clicked = clicked;
        this.consumptionDuration = consumptionDuration;
        this.consumptionSessions = consumptionSessions;
    }
}
