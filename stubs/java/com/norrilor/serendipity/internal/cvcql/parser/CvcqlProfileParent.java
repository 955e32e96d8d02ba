// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

/** A profile the server sends to be evaluated on the device. */
public class CvcqlProfileParent {
    @SerializedName("profile") private CvcqlProfile cvcqlProfile;

    public CvcqlProfile getCvcqlProfile() { return cvcqlProfile; }
}
