package com.bellavex.model.streams;

import java.util.List;

/**
 * The stream feed's answer: {"data": ...}. Read by Gson.
 */
public class StreamResponse {

    private List<StreamItem> data;

    public List<StreamItem> getData() {
        return data;
    }

    public void setData(List<StreamItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StreamResponse(data=" + data + ")";
    }
}
