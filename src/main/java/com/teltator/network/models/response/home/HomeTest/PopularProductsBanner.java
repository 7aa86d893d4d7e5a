package com.teltator.network.models.response.home.HomeTest;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.Category;

/**
 * Banner that opens a category's product list. It has one image per language, and product is the
 * product type passed on to that list.
 */
public class PopularProductsBanner {

    @SerializedName("category_id")
    private String category_id;

    @SerializedName("category")
    private Category category;

    @SerializedName("image_en")
    private String image_en;

    @SerializedName("image_ar")
    private String image_ar;

    @SerializedName("product")
    private String product;

    public String getCategory_id() {
        return category_id;
    }

    public Category getCategory() {
        return category;
    }

    public String getImage_en() {
        return image_en;
    }

    public String getImage_ar() {
        return image_ar;
    }

    public String getProduct() {
        return product;
    }
}
