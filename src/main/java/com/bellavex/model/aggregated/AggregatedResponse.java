package com.bellavex.model.aggregated;

import java.util.ArrayList;

/**
 * The aggregated feed's answer: {"data": ...}. Read by Gson.
 */
public class AggregatedResponse {

    private ArrayList<AggregatedListItem> data;

    public ArrayList<AggregatedListItem> getData() {
        return data;
    }

    public void setData(ArrayList<AggregatedListItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AggregatedResponse(data=" + data + ")";
    }
}
