// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Fires on a journey to "home", "work" or a stored location set. */
public class CvcqlJourneyAction implements Serializable {
    @SerializedName("set_id") private String setId;

    public String getSetId() { return setId; }
}
