package com.bellavex.model.podcasts;

/**
 * The podcast feed's answer: {"data": ...}. Read by Gson.
 */
public class PodcastResponse {

    private PodcastItem data;

    public PodcastItem getData() {
        return data;
    }

    public void setData(PodcastItem data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PodcastResponse(data=" + data + ")";
    }
}
