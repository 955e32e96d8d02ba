// Stand-in for the Norrilor Serendipity SDK's ContainerClientPoi (not served by any registry): a client
// point of interest as fetched for a location set: its set, name, id, map tile, position and fetch time.
package com.norrilor.serendipity.internal.modules.poi.model;

import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.PoiCoordinate;

public class ContainerClientPoi {
    private final String setId;
    private final String name;
    private final String poiId;
    private final String tileId;
    private final PoiCoordinate coordinate;
    private final long timestamp;

    public ContainerClientPoi(String setId, String name, String poiId, String tileId, PoiCoordinate coordinate, long timestamp) {
        this.setId = setId;
        this.name = name;
        this.poiId = poiId;
        this.tileId = tileId;
        this.coordinate = coordinate;
        this.timestamp = timestamp;
    }

    public String getSetId() { return setId; }
    public String getName() { return name; }
    public String getPoiId() { return poiId; }
    public String getTileId() { return tileId; }
    public double getLatitude() { return coordinate.getLatitude(); }
    public double getLongitude() { return coordinate.getLongitude(); }
    public long getTimestamp() { return timestamp; }
}
