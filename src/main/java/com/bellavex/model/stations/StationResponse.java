package com.bellavex.model.stations;

import java.util.List;

/**
 * The station feed's answer: {"data": ...}. Read by Gson.
 */
public class StationResponse {

    private List<StationItem> data;

    public List<StationItem> getData() {
        return data;
    }

    public void setData(List<StationItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StationResponse(data=" + data + ")";
    }
}
