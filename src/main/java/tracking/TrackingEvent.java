package tracking;

/**
 * One analytics upload waiting to be sent: its id, the JSON payload, the time it covers up to and
 * the device's time-zone offset in milliseconds when it was made.
 */
public final class TrackingEvent {
    public final String id;
    public final String payload;
    public final long timestamp;
    public final long timezoneOffset;

    public TrackingEvent(String id, String payload, long timestamp, long timezoneOffset) {
        this.id = id;
        this.payload = payload;
        this.timestamp = timestamp;
        this.timezoneOffset = timezoneOffset;
    }
}
