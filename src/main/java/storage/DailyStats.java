package storage;

/**
 * One day's counters from StatsRecorder, as the analytics upload reports them.
 */
public final class DailyStats {
    public final int opsScheduled;
    public final int opsRun;
    public final int opsFailed;
    public final int algoRuns;
    public final int algoMatches;
    public final int algoMisses;
    public final int algoErrors;
    public final int locationFixes;
    public final int clusterUpdates;
    public final int homeChecks;
    public final int workChecks;

    public DailyStats(int opsScheduled, int opsRun, int opsFailed, int algoRuns, int algoMatches, int algoMisses,
            int algoErrors, int locationFixes, int clusterUpdates, int homeChecks, int workChecks) {
        this.opsScheduled = opsScheduled;
        this.opsRun = opsRun;
        this.opsFailed = opsFailed;
        this.algoRuns = algoRuns;
        this.algoMatches = algoMatches;
        this.algoMisses = algoMisses;
        this.algoErrors = algoErrors;
        this.locationFixes = locationFixes;
        this.clusterUpdates = clusterUpdates;
        this.homeChecks = homeChecks;
        this.workChecks = workChecks;
    }
}
