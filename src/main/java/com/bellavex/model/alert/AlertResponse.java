package com.bellavex.model.alert;

import java.util.List;

/**
 * The alert feed's answer: {"data": ...}. Read by Gson.
 */
public class AlertResponse {

    private List<AlertItem> data;

    public List<AlertItem> getData() {
        return data;
    }

    public void setData(List<AlertItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AlertResponse(data=" + data + ")";
    }
}
