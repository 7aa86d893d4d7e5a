/*
 * Gson reads a shop's JSON into these fields, whether it arrives alone as the answer of GET
 * shop/{id} or nested inside a Product or a User. Only the shop name, category, country, city,
 * package and premium flag have setters, so those can be edited in place before the object is
 * posted back. Every other field keeps the value it was parsed with. The product and review lists
 * reuse home.Product and product.Review, so a product in this list may nest a Shop of its own.
 */
package com.teltator.network.models.response.home;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.product.Review;

import java.util.List;

/**
 * A seller's shop. GET shop/{id} answers with the shop itself, so it carries the BaseResponse
 * status fields too; it is also kept inside the stored User and posted back whole by
 * user/shopupdate. Amounts and the rating count stay strings as sent.
 */
public class Shop extends BaseResponse {

    /**
     * The id is a string, unlike User's Long id.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("shop_name")
    private String shopName;

    @SerializedName("shop_desc")
    private String shopDesc;

    @SerializedName("shop_logo")
    private String shopLogo;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("country")
    private String country;

    @SerializedName("city")
    private String city;

    /**
     * Package id as a string; it has a setter, so it can be changed before the shop is sent back.
     */
    @SerializedName("package_id")
    private String packageId;

    /**
     * "1" for a premium shop.
     */
    @SerializedName("is_premium")
    private String isPremium;

    @SerializedName("seller_location")
    private String sellerLocation;

    /**
     * Minimum order amount, kept as a string like the other amounts.
     */
    @SerializedName("min_order_amt")
    private String minOrderAmout;

    /**
     * Shipping cost to the signed-in user's city, and that city's name, as display text.
     */
    @SerializedName("display_shipping_cost")
    private String displayShippingCost;

    @SerializedName("current_city_of_user")
    private String currentCityOfUser;

    @SerializedName("share_link")
    private String shareLink;

    /**
     * A primitive float, so a missing rating key reads as 0.
     */
    @SerializedName("rating")
    private float rating;

    @SerializedName("rating_count")
    private String ratingCount;

    /**
     * Products of this shop; null when the key is absent, for example when the shop is nested
     * inside a product.
     */
    @SerializedName("products")
    private List<Product> products;

    @SerializedName("review_list")
    private List<Review> reviewList;

    /**
     * Unlike Product's field of the same name, this list has no setter, so it stays as parsed.
     */
    @SerializedName("current_user_review")
    private List<Review> currentUserReview;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * The shop name, description, logo, location and figures are parsed fields, but of these only
     * the name has a setter.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getIsPremium() {
        return isPremium;
    }

    /**
     * Takes the same string form the server sends, "1" for a premium shop.
     */
    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public String getSellerLocation() {
        return sellerLocation;
    }

    public String getMinOrderAmout() {
        return minOrderAmout;
    }

    public String getDisplayShippingCost() {
        return displayShippingCost;
    }

    public String getCurrentCityOfUser() {
        return currentCityOfUser;
    }

    public String getShareLink() {
        return shareLink;
    }

    public float getRating() {
        return rating;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<Review> getReviewList() {
        return reviewList;
    }

    public List<Review> getCurrentUserReview() {
        return currentUserReview;
    }
}
