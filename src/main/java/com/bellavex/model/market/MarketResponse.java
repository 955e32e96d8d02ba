package com.bellavex.model.market;

import java.util.List;

/**
 * The market feed's answer: {"data": ...}. Read by Gson.
 */
public class MarketResponse {

    private List<MarketItem> data;

    public List<MarketItem> getData() {
        return data;
    }

    public void setData(List<MarketItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MarketResponse(data=" + data + ")";
    }
}
