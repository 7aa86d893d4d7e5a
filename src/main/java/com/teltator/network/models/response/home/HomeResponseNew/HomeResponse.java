/*
 * Gson fills this older home payload from the response JSON: a category list, a flat product list,
 * shops and banners, next to the status fields inherited from BaseResponse. Getters hand back the
 * parsed lists as they are, with no copying or defaults.
 */
package com.teltator.network.models.response.home.HomeResponseNew;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Banner;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.home.Shop;

import java.util.ArrayList;
import java.util.List;

/**
 * Earlier home payload read by MainFragment, with the same keys as home.HomeResponse. Lists stay
 * null when their key is missing.
 */
public class HomeResponse extends BaseResponse {

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList and callers get that
     * concrete type.
     */
    @SerializedName("categories")
    private ArrayList<Category> categories;

    /**
     * A flat list of home.Product items, unlike HomeResponseBanners, which groups products into
     * Products sections.
     */
    @SerializedName("products")
    private List<Product> products;

    @SerializedName("shops")
    private List<Shop> shops;

    @SerializedName("banners")
    private List<Banner> banners;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
