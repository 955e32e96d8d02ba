// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An audience profile: its metadata and the query that decides membership. */
public class CvcqlProfile {
    private Metadata metadata;
    private CvcqlCondition query;

    public Metadata getMetadata() { return metadata; }
    public CvcqlCondition getQuery() { return query; }

    public static class Metadata {
        private String id;
        private String name;
        private int version;
        @SerializedName("cvcql_version") private String cvcqlVersion;
        private long expiry;
        @SerializedName("update_every") private long updateEvery;
        private Annotations annotations;

        public String getId() { return id; }
        public String getName() { return name; }
        public int getVersion() { return version; }
        public String getCvcqlVersion() { return cvcqlVersion; }
        public long getExpiry() { return expiry; }
        public long getUpdateEvery() { return updateEvery; }
        public Annotations getAnnotations() { return annotations; }
    }

    /** external: reported to ad partners; dependencies: profiles and POI sets the query relies on. */
    public static class Annotations {
        private boolean external;
        @SerializedName("profile_dependencies") private List<String> profileDependencies;
        @SerializedName("poi_dependencies") private List<String> profilePoiDependencies;

        public boolean isExternal() { return external; }
        public List<String> getProfileDependencies() { return profileDependencies; }
        public List<String> getProfilePoiDependencies() { return profilePoiDependencies; }
    }
}
