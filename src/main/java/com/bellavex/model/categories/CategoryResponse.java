package com.bellavex.model.categories;

import java.util.List;

/**
 * The category feed's answer: {"data": ...}. Read by Gson.
 */
public class CategoryResponse {

    private List<CategoryItem> data;

    public List<CategoryItem> getData() {
        return data;
    }

    public void setData(List<CategoryItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CategoryResponse(data=" + data + ")";
    }
}
