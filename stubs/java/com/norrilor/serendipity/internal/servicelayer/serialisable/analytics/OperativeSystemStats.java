// Stand-in for the Norrilor Serendipity SDK's OperativeSystemStats (not served by any registry): the
// device and user state (permissions, device, district, consent, hashes, acorn codes and districts,
// metadata, notification channels) reported with each day's analytics.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class OperativeSystemStats {
    private final List<Map<String, String>> permissions;
    private final Map<String, String> device;
    private final Device deviceGroups;
    private final String brand;
    private final int acornCode;
    private final int version;
    private final String audience;
    private final int homeFallback;
    private final String userId;
    private final boolean consent;
    private final List<String> apps;
    private final String hash;
    private final String ageBand;
    private final String gender;
    private final int ipAcornCode;
    private final String ipDistrict;
    private final String ipNetworkType;
    private final int userMetaAcornCode;
    private final String userMetaDistrict;
    private final int homeHauntAcornCode;
    private final String homeHauntDistrict;
    private final int clusterAcornCode;
    private final String clusterDistrict;
    private final int locationAcornCode;
    private final String locationDistrict;
    private final JsonObject userMetadata;
    private final Map<String, Boolean> notifications;

    public OperativeSystemStats(List<Map<String, String>> permissions, Map<String, String> device, Device deviceGroups,
            String brand, int acornCode, int version, String audience, int homeFallback, String userId,
            boolean consent, List<String> apps, String hash, String ageBand, String gender, int ipAcornCode,
            String ipDistrict, String ipNetworkType, int userMetaAcornCode, String userMetaDistrict,
            int homeHauntAcornCode, String homeHauntDistrict, int clusterAcornCode, String clusterDistrict,
            int locationAcornCode, String locationDistrict, JsonObject userMetadata, Map<String, Boolean> notifications) {
        this.permissions = permissions;
        this.device = device;
        this.deviceGroups = deviceGroups;
        this.brand = brand;
        this.acornCode = acornCode;
        this.version = version;
        this.audience = audience;
        this.homeFallback = homeFallback;
        this.userId = userId;
        this.consent = consent;
        this.apps = apps;
        this.hash = hash;
        this.ageBand = ageBand;
        this.gender = gender;
        this.ipAcornCode = ipAcornCode;
        this.ipDistrict = ipDistrict;
        this.ipNetworkType = ipNetworkType;
        this.userMetaAcornCode = userMetaAcornCode;
        this.userMetaDistrict = userMetaDistrict;
        this.homeHauntAcornCode = homeHauntAcornCode;
        this.homeHauntDistrict = homeHauntDistrict;
        this.clusterAcornCode = clusterAcornCode;
        this.clusterDistrict = clusterDistrict;
        this.locationAcornCode = locationAcornCode;
        this.locationDistrict = locationDistrict;
        this.userMetadata = userMetadata;
        this.notifications = notifications;
    }
}
