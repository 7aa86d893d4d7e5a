package com.teltator.network.models.response.filter;

import com.google.gson.annotations.SerializedName;
import com.teltator.interfaces.SelectableItem;

/**
 * A city of a Country from the init lookups, shown in pickers and filters by its name.
 */
public class City implements SelectableItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String title;

    public String getId() {
        return id;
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
