// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import java.util.List;

/** Passing near any of the POIs at least "points" times within "period" days, within "radius" metres. */
public class CvcqlPassBy {
    private List<String> pois;
    private int period;
    private int points;
    private int radius;

    public List<String> getPois() { return pois; }
    public int getPeriod() { return period; }
    public int getPoints() { return points; }
    public int getRadius() { return radius; }
}
