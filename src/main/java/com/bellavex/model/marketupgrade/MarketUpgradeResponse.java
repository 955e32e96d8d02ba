package com.bellavex.model.marketupgrade;

import java.util.ArrayList;

/**
 * The marketupgrade feed's answer: {"data": ...}. Read by Gson.
 */
public class MarketUpgradeResponse {

    private ArrayList<MarketUpgradeItem> data;

    public ArrayList<MarketUpgradeItem> getData() {
        return data;
    }

    public void setData(ArrayList<MarketUpgradeItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MarketUpgradeResponse(data=" + data + ")";
    }
}
