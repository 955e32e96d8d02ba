// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What to show (payload) and when: at a calendar time or on a journey to a location set. */
public class CvcqlNotification implements Serializable {
    @SerializedName("calendar") private CvcqlCalendarAction calendarAction;
    @SerializedName("journey") private CvcqlJourneyAction journeyAction;
    private CvcqlPayload payload;

    public boolean isCalendarAction() { return calendarAction != null; }
    public boolean isJourneyAction() { return journeyAction != null; }
    public CvcqlCalendarAction getCalendarAction() { return calendarAction; }
    public CvcqlJourneyAction getJourneyAction() { return journeyAction; }
    public CvcqlPayload getPayload() { return payload; }
}
