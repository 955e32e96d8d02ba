// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One CVCQL condition: any of its parts may be set; and/or/not nest further conditions. */
public class CvcqlCondition {
    @SerializedName("and") private List<CvcqlCondition> cvcqlAndList;
    @SerializedName("or") private List<CvcqlCondition> cvcqlOrList;
    @SerializedName("not") private CvcqlCondition cvcqlNot;
    @SerializedName("belongs_to") private CvcqlBelongsTo belongsTo;
    @SerializedName("has_visited") private CvcqlHasVisited hasVisited;
    @SerializedName("pass_by") private CvcqlPassBy passBy;
    @SerializedName("gender") private CvcqlGender gender;
    @SerializedName("acorn_code") private CvcqlAcornCode acornCode;
    @SerializedName("lives_in") private CvcqlLivesIn livesIn;
    @SerializedName("subscription") private CvcqlSubscription subscription;
    @SerializedName("consumption") private CvcqlConsumption consumption;
    @SerializedName("peripheral") private CvcqlPeripheral peripheral;
    @SerializedName("age") private CvcqlAge age;

    public List<CvcqlCondition> getCvcqlAndList() { return cvcqlAndList; }
    public List<CvcqlCondition> getCvcqlOrList() { return cvcqlOrList; }
    public CvcqlCondition getCvcqlNot() { return cvcqlNot; }
    public CvcqlBelongsTo getBelongsTo() { return belongsTo; }
    public CvcqlHasVisited getHasVisited() { return hasVisited; }
    public CvcqlPassBy getPassBy() { return passBy; }
    public CvcqlGender getGender() { return gender; }
    public CvcqlAcornCode getAcornCode() { return acornCode; }
    public CvcqlLivesIn getLivesIn() { return livesIn; }
    public CvcqlSubscription getSubscription() { return subscription; }
    public CvcqlConsumption getConsumption() { return consumption; }
    public CvcqlPeripheral getPeripheral() { return peripheral; }
    public CvcqlAge getAge() { return age; }
}
