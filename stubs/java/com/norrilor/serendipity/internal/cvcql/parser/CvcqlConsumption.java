// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

/** Consumption more than greater_than and less than less_than within period days. */
public class CvcqlConsumption {
    @SerializedName("greater_than") private int greaterThan;
    @SerializedName("less_than") private int lessThan;
    private int period;

    public int getGreaterThan() { return greaterThan; }
    public int getLessThan() { return lessThan; }
    public int getPeriod() { return period; }
}
