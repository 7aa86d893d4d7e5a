package com.teltator.network.models.response.filter;

import com.google.gson.annotations.SerializedName;
import com.teltator.interfaces.SelectableItem;

/**
 * A sort option built by the list screens: the key sent to the server ("date", "rating", "price")
 * and its display title.
 */
public class SortBy implements SelectableItem {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public SortBy(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemTitle() {
        return title;
    }
}
