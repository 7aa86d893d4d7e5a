package com.teltator.network.models.response.home.HomeResponseNew;

import com.google.gson.annotations.SerializedName;

/**
 * Earlier form of a home category section; only its title is read.
 */
public class Products {

    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
