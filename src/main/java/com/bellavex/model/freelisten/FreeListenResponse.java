package com.bellavex.model.freelisten;

import java.util.List;

/**
 * The freelisten feed's answer: {"data": ...}. Read by Gson.
 */
public class FreeListenResponse {

    private List<FreeListenItem> data;

    public List<FreeListenItem> getData() {
        return data;
    }

    public void setData(List<FreeListenItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FreeListenResponse(data=" + data + ")";
    }
}
