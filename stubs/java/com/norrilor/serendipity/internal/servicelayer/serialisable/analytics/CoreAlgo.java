// Stand-in for the Norrilor Serendipity SDK's CoreAlgo (not served by any registry): one day's counts
// of the location algorithm, as sent in the daily analytics.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

public class CoreAlgo {
    private final int version;
    private final int runs;
    private final int matches;
    private final int misses;
    private final int errors;
    private final int skipped;
    private final int score;
    private final int locationFixes;
    private final int clusterUpdates;
    private final int homeChecks;
    private final int workChecks;

    public CoreAlgo(int version, int runs, int matches, int misses, int errors, int skipped, int score,
            int locationFixes, int clusterUpdates, int homeChecks, int workChecks) {
        this.version = version;
        this.runs = runs;
        this.matches = matches;
        this.misses = misses;
        this.errors = errors;
        this.skipped = skipped;
        this.score = score;
        this.locationFixes = locationFixes;
        this.clusterUpdates = clusterUpdates;
        this.homeChecks = homeChecks;
        this.workChecks = workChecks;
    }
}
