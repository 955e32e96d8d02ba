// Stand-in for the Norrilor Serendipity SDK's ContainerClassification (not served by any registry): the
// socio-economic classification of one postcode (acorn, ONS and Experian codes, NUTS and LAU areas) in a
// map tile, as stored in cv_classification.db.
package com.norrilor.serendipity.internal.storage.model;

public class ContainerClassification {
    private final String classification;
    private final String postcode;
    private final int acornCode;
    private final String onsCode;
    private final String experianCode;
    private final String quadkey;
    private final long createdAt;
    private final String nuts1;
    private final String nuts2;
    private final String nuts3;
    private final String lau1;
    private final String lau2;

    public ContainerClassification(String classification, String postcode, int acornCode, String onsCode,
            String experianCode, String quadkey, long createdAt, String nuts1, String nuts2, String nuts3,
            String lau1, String lau2) {
        this.classification = classification;
        this.postcode = postcode;
        this.acornCode = acornCode;
        this.onsCode = onsCode;
        this.experianCode = experianCode;
        this.quadkey = quadkey;
        this.createdAt = createdAt;
        this.nuts1 = nuts1;
        this.nuts2 = nuts2;
        this.nuts3 = nuts3;
        this.lau1 = lau1;
        this.lau2 = lau2;
    }

    public String getClassification() { return classification; }
    public String getPostcode() { return postcode; }
    public int getAcornCode() { return acornCode; }
    public String getOnsCode() { return onsCode; }
    public String getExperianCode() { return experianCode; }
    public String getQuadkey() { return quadkey; }
    public long getCreatedAt() { return createdAt; }
    public String getNuts1() { return nuts1; }
    public String getNuts2() { return nuts2; }
    public String getNuts3() { return nuts3; }
    public String getLau1() { return lau1; }
    public String getLau2() { return lau2; }
}
