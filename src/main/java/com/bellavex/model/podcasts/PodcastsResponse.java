package com.bellavex.model.podcasts;

import com.bellavex.model.misc.Links;
import java.util.List;

/**
 * The podcasts feed's answer: {"data": ...}. Read by Gson.
 */
public class PodcastsResponse {

    private List<PodcastItem> data;

    /** The paging links of the answer (next page, ...); null when there is only one page. */
    private Links links;

    public Links getLinks() {
        return links;
    }

    public List<PodcastItem> getData() {
        return data;
    }

    public void setData(List<PodcastItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PodcastsResponse(data=" + data + ")";
    }
}
