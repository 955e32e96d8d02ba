package com.bellavex.model.videos;

import com.bellavex.model.articles.ArticleItem;
import java.util.List;

/**
 * The videos feed's answer: {"data": ...}. Read by Gson.
 */
public class VideosResponse {

    private List<ArticleItem> data;

    public List<ArticleItem> getData() {
        return data;
    }

    public void setData(List<ArticleItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VideosResponse(data=" + data + ")";
    }
}
