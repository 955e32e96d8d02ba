package com.bellavex.model.events;

import java.util.List;

/**
 * The event feed's answer: {"data": ...}. Read by Gson.
 */
public class EventResponse {

    private List<EventItem> data;

    public List<EventItem> getData() {
        return data;
    }

    public void setData(List<EventItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "EventResponse(data=" + data + ")";
    }
}
