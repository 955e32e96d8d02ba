// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

/** The "serendipity" document of a push: one profile action. */
public class CvcqlActionParent {
    @SerializedName("action") private CvcqlProfileAction profileAction;

    public CvcqlProfileAction getProfileAction() { return profileAction; }
}
