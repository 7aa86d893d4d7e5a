package com.teltator.network.models.response.home.HomeTest;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Banner;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.home.Shop;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GET home: categories, one Products section per category, the banner lists shown above
 * and below the sections, the slider banners and the shops. Lists stay null when their key is
 * missing.
 */
public class HomeResponseBanners extends BaseResponse {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    @SerializedName("products")
    private List<Products> products;

    @SerializedName("top_products_banners")
    private List<PopularProductsBanner> topProductsBanners;

    @SerializedName("bottom_products_banners")
    private List<PopularProductsBanner> bottomProductsBanners;

    @SerializedName("banners")
    private List<Banner> banners;

    @SerializedName("shops")
    private List<Shop> shops;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public List<Products> getProducts() {
        return products;
    }

    public List<PopularProductsBanner> getTopProductsBanners() {
        return topProductsBanners;
    }

    public List<PopularProductsBanner> getBottomProductsBanners() {
        return bottomProductsBanners;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Shop> getShops() {
        return shops;
    }
}
