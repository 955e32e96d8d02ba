// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An action gated by an optional profile, with its expiry (ISO time) and versions. */
public class CvcqlProfileAction implements Serializable {
    @SerializedName("action_id") private String actionId;
    @SerializedName("profile_name") private String profileName;
    private String expires;
    @SerializedName("cvcql_version") private String cvcqlVersion;
    @SerializedName("action_version") private int actionVersion;
    @SerializedName("min_profile_version") private int minProfileVersion;
    @SerializedName("notification") private CvcqlNotification cvcqlNotification;

    public String getActionId() { return actionId; }
    public String getProfileName() { return profileName; }
    public String getExpires() { return expires; }
    public String getCvcqlVersion() { return cvcqlVersion; }
    public int getActionVersion() { return actionVersion; }
    public int getMinProfileVersion() { return minProfileVersion; }
    public CvcqlNotification getCvcqlNotification() { return cvcqlNotification; }
}
