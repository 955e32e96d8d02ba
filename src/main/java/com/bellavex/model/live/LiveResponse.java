package com.bellavex.model.live;

/**
 * The live feed's answer: {"data": ...}. Read by Gson.
 */
public class LiveResponse {

    private LiveItem data;

    public LiveItem getData() {
        return data;
    }

    public void setData(LiveItem data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LiveResponse(data=" + data + ")";
    }
}
