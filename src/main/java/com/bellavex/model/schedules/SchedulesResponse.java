package com.bellavex.model.schedules;

import java.util.List;

/**
 * The schedules feed's answer: {"data": ...}. Read by Gson.
 */
public class SchedulesResponse {

    private List<Schedule> data;

    public List<Schedule> getData() {
        return data;
    }

    public void setData(List<Schedule> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SchedulesResponse(data=" + data + ")";
    }
}
