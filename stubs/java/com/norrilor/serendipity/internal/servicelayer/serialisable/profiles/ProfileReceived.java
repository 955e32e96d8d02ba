// Stand-in for the Norrilor Serendipity SDK's ProfileReceived (not served by any registry):
// the report of one profile's state sent to the service layer (Gson-serialised).
package com.norrilor.serendipity.internal.servicelayer.serialisable.profiles;

public class ProfileReceived {
    private final String timestamp;
    private final String profile_id;
    private final String belongs;

    public ProfileReceived(String timestamp, String profile_id, String belongs) {
        this.timestamp = timestamp;
        this.profile_id = profile_id;
        this.belongs = belongs;
    }

    public String getTimestamp() { return timestamp; }
    public String getProfile_id() { return profile_id; }
    public String getBelongs() { return belongs; }
}
