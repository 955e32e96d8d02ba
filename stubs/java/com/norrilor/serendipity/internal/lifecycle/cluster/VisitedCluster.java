// Stand-in for the Norrilor Serendipity SDK's VisitedCluster (not served by any registry): one stay at a
// known cluster, from entering the place to leaving it, with the cluster's tags and the journey events
// recorded before it; a stay over an hour is VISITED, a shorter one TRANSITED.
package com.norrilor.serendipity.internal.lifecycle.cluster;

import com.norrilor.serendipity.internal.storage.model.JourneyEvent;

import java.util.ArrayList;
import java.util.List;

public class VisitedCluster {
    public enum VisitedClusterType { VISITED, TRANSITED }

    private final String id;
    private final String label;
    private final double latitude;
    private final double longitude;
    private final long startTime;
    private final long endTime;
    private final long duration;
    private final long offset;
    private List<String> clusterTags = new ArrayList<>();
    private VisitedClusterType visitedClusterType = VisitedClusterType.TRANSITED;
    private List<JourneyEvent> journeyEvents = new ArrayList<>();

    public VisitedCluster(String id, String label, double latitude, double longitude, long startTime, long endTime,
            long duration, long offset) {
        this.id = id;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.offset = offset;
    }

    public String getId() { return id; }
    public String getLabel() { return label; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public long getDuration() { return duration; }
    public long getOffset() { return offset; }
    public List<String> getClusterTags() { return clusterTags; }
    public void setClusterTags(List<String> clusterTags) { this.clusterTags = clusterTags; }
    public VisitedClusterType getVisitedClusterType() { return visitedClusterType; }
    public void setVisitedClusterType(VisitedClusterType type) { this.visitedClusterType = type; }
    public List<JourneyEvent> getJourneyEvents() { return journeyEvents; }
    public void setJourneyEvents(List<JourneyEvent> journeyEvents) { this.journeyEvents = journeyEvents; }

    @Override
    public String toString() {
        return "VisitedCluster{" + label + ", " + startTime + "-" + endTime + ", " + visitedClusterType + "}";
    }
}
