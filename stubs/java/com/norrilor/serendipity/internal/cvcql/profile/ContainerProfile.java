// Stand-in for the Norrilor Serendipity SDK's ContainerProfile (not served by any registry):
// one audience profile as kept in norrilor_profile.db, with the fields the profile store reads and writes.
package com.norrilor.serendipity.internal.cvcql.profile;

import java.util.List;

public class ContainerProfile {
    private String profileId;
    private String serialisedProfile;
    private String profileName;
    private int profileVersion;
    private String cvcqlVersion;
    private long expiry;
    private long updateEvery;
    private ProfileTrilean belongs = ProfileTrilean.INDETERMINATE;
    private long timestamp;
    private long offset;
    private List<String> profileDependencies;
    private List<String> poiDependencies;

    public String getProfileId() { return profileId; }
    public void setProfileId(String profileId) { this.profileId = profileId; }
    public String getSerialisedProfile() { return serialisedProfile; }
    public void setSerialisedProfile(String serialisedProfile) { this.serialisedProfile = serialisedProfile; }
    public String getProfileName() { return profileName; }
    public void setProfileName(String profileName) { this.profileName = profileName; }
    public int getProfileVersion() { return profileVersion; }
    public void setProfileVersion(int profileVersion) { this.profileVersion = profileVersion; }
    public String getCvcqlVersion() { return cvcqlVersion; }
    public void setCvcqlVersion(String cvcqlVersion) { this.cvcqlVersion = cvcqlVersion; }
    public long getExpiry() { return expiry; }
    public void setExpiry(long expiry) { this.expiry = expiry; }
    public long getUpdateEvery() { return updateEvery; }
    public void setUpdateEvery(long updateEvery) { this.updateEvery = updateEvery; }
    public ProfileTrilean isBelongs() { return belongs; }
    public void setBelongs(ProfileTrilean belongs) { this.belongs = belongs; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getOffset() { return offset; }
    public void setOffset(long offset) { this.offset = offset; }
    public List<String> getProfileDependencies() { return profileDependencies; }
    public void setProfileDependencies(List<String> profileDependencies) { this.profileDependencies = profileDependencies; }
    public List<String> getPoiDependencies() { return poiDependencies; }
    public void setPoiDependencies(List<String> poiDependencies) { this.poiDependencies = poiDependencies; }
}
