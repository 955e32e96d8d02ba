package com.bellavex.model.shows;

import java.util.List;

/**
 * The show feed's answer: {"data": ...}. Read by Gson.
 */
public class ShowResponse {

    private List<ShowItem> data;

    public List<ShowItem> getData() {
        return data;
    }

    public void setData(List<ShowItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShowResponse(data=" + data + ")";
    }
}
