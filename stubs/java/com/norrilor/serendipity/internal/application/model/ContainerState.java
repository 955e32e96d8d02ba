// Stand-in for the Norrilor Serendipity SDK's ContainerState (not served by any registry): one observed
// device state (e.g. "Driving" from the speed algorithm or from the car connection), its value and when
// it was seen.
package com.norrilor.serendipity.internal.application.model;

public class ContainerState {
    private final String id;
    private final String name;
    private final boolean value;
    private final String source;
    private final long timestamp;
    private final long offset;

    public ContainerState(String id, String name, boolean value, String source, long timestamp, long offset) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.source = source;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public boolean getValue() { return value; }
    public String getSource() { return source; }
    public long getTimestamp() { return timestamp; }
    public long getOffset() { return offset; }
}
