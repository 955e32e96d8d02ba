// Stand-in for the Norrilor Serendipity SDK's ContainerProfile (not served by any registry):
// one audience profile as kept in norrilor_profile.db, with the fields the profile store reads and writes.
package com.norrilor.serendipity.internal.cvcql.profile;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAssignment;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Two profiles are equal when their profile ids are, so a stored profile matches its server copy.
 * Assignments (decided by the server) carry version -1 and are not evaluated on the device.
 */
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

    public ContainerProfile() {
    }

    /** A profile to evaluate here; serialised keeps the whole CVCQL profile as JSON. */
    public ContainerProfile(CvcqlProfile profile, ProfileTrilean belongs) {
        CvcqlProfile.Metadata metadata = profile.getMetadata();
        this.profileId = metadata.getId();
        this.profileName = metadata.getName();
        this.profileVersion = metadata.getVersion();
        this.cvcqlVersion = metadata.getCvcqlVersion() == null ? "" : metadata.getCvcqlVersion();
        this.expiry = metadata.getExpiry();
        this.updateEvery = metadata.getUpdateEvery();
        this.belongs = belongs;
        this.serialisedProfile = new Gson().toJson(profile);
        CvcqlProfile.Annotations annotations = metadata.getAnnotations();
        this.profileDependencies = annotations == null || annotations.getProfileDependencies() == null
                ? new ArrayList<String>() : annotations.getProfileDependencies();
        this.poiDependencies = annotations == null || annotations.getProfilePoiDependencies() == null
                ? new ArrayList<String>() : annotations.getProfilePoiDependencies();
    }

    /** A profile the server has decided. */
    public ContainerProfile(CvcqlAssignment assignment, ProfileTrilean belongs) {
        this.profileId = assignment.getProfileId();
        this.profileName = assignment.getProfileName();
        this.profileVersion = -1;
        this.cvcqlVersion = "";
        this.expiry = assignment.getExpiry();
        this.belongs = belongs;
        this.serialisedProfile = new Gson().toJson(assignment);
        this.profileDependencies = new ArrayList<>();
        this.poiDependencies = new ArrayList<>();
    }

    /** The CVCQL profile kept in serialised. */
    public CvcqlProfile getCvcqlProfile() {
        return new Gson().fromJson(serialisedProfile, CvcqlProfile.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContainerProfile)) return false;
        String other = ((ContainerProfile) o).profileId;
        return profileId == null ? other == null : profileId.equals(other);
    }

    @Override
    public int hashCode() {
        return profileId == null ? 0 : profileId.hashCode();
    }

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
