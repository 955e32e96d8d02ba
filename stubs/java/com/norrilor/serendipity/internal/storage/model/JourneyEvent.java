// Stand-in for the Norrilor Serendipity SDK's JourneyEvent (not served by any registry): one event of the
// user's journey (its type and subtype, e.g. "geospatial"/"public", a name, value and source) with its
// time and zone offset, as read from journey_event.db; the profile store names it as a Gson list type.
package com.norrilor.serendipity.internal.storage.model;

public class JourneyEvent {
    private String type;
    private String subtype;
    private String value;
    private String name;
    private String source;
    private long timestamp;
    private long offset;

    public JourneyEvent() {
    }

    public JourneyEvent(String type, String subtype, String value, String name, String source, long timestamp,
            long offset) {
        this.type = type;
        this.subtype = subtype;
        this.value = value;
        this.name = name;
        this.source = source;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public String getType() { return type; }
    public String getSubtype() { return subtype; }
    public String getValue() { return value; }
    public String getName() { return name; }
    public String getSource() { return source; }
    public long getTimestamp() { return timestamp; }
    public long getOffset() { return offset; }

    @Override
    public String toString() {
        return "JourneyEvent{" + type + "/" + subtype + " " + name + "=" + value + " @" + timestamp + "}";
    }
}
