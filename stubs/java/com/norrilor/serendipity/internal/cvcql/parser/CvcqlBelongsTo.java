// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

/** Membership of another profile ("name") for a target. */
public class CvcqlBelongsTo {
    private String target;
    private String name;

    public String getTarget() { return target; }
    public String getName() { return name; }
}
