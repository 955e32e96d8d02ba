// Stand-in for the Norrilor Serendipity SDK's CVCQL parser model (not served by any registry): CVCQL
// documents are JSON, read into these classes with Gson; the JSON keys are the snake_case names below.
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CvcqlPayload implements Serializable {
    private String title;
    private String message;
    private String uri;
    @SerializedName("notification_type") private String notificationType;

    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public String getUri() { return uri; }
    public String getNotificationType() { return notificationType; }
}
