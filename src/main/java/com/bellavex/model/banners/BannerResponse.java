package com.bellavex.model.banners;

import java.util.List;

/**
 * The banner feed's answer: {"data": ...}. Read by Gson.
 */
public class BannerResponse {

    private List<BannerItem> data;

    public List<BannerItem> getData() {
        return data;
    }

    public void setData(List<BannerItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BannerResponse(data=" + data + ")";
    }
}
