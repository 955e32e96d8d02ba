// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

/** A profile the server has already decided for this device ("belongs_to": true, false or indeterminate). */
public class CvcqlAssignment {
    @SerializedName("profile_id") private String profileId;
    @SerializedName("profile_name") private String profileName;
    @SerializedName("profile_version") private int profileVersion;
    @SerializedName("belongs_to") private String belongsTo;
    private long expiry;

    public String getProfileId() { return profileId; }
    public String getProfileName() { return profileName; }
    public int getProfileVersion() { return profileVersion; }
    public String getBelongsTo() { return belongsTo; }
    public long getExpiry() { return expiry; }
}
