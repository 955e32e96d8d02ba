package com.bellavex.model.articles;

/**
 * The article feed's answer: {"data": ...}. Read by Gson.
 */
public class ArticleResponse {

    private ArticleItem data;

    public ArticleItem getData() {
        return data;
    }

    public void setData(ArticleItem data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ArticleResponse(data=" + data + ")";
    }
}
