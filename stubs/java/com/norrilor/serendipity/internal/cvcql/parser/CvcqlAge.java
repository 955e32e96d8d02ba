// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

public class CvcqlAge {
    private String range;

    public String getRange() { return range; }
}
