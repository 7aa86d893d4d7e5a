/*
 * Holds the home screen payload: lists of categories, products, shops and banners, each read by
 * Gson from its own key. Every list starts null and stays null when its key is missing, so callers
 * check before iterating. Only products has a setter.
 */
package com.teltator.network.models.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeResponse extends BaseResponse {
    @Expose
    @SerializedName("categories")
    private ArrayList<Category> categories = null;

    @Expose
    @SerializedName("products")
    private ArrayList<Product> products = null;

    @Expose
    @SerializedName("shops")
    private ArrayList<Shop> shops = null;

    @Expose
    @SerializedName("banners")
    private ArrayList<Banner> banners = null;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    /**
     * Returns the ArrayList typed as List. setProducts swaps in a whole new list.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
