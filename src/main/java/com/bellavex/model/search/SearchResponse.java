package com.bellavex.model.search;

/**
 * The search feed's answer: {"data": ...}. Read by Gson.
 */
public class SearchResponse {

    private SearchListItem data;

    public SearchListItem getData() {
        return data;
    }

    public void setData(SearchListItem data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SearchResponse(data=" + data + ")";
    }
}
