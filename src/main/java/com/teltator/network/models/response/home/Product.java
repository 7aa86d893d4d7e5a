/*
 * Gson maps one product JSON object onto these fields, with a nested Shop, its images and its
 * reviews. After parsing, only two things change. The wish list flag is flipped by addToWishList
 * and removeFromWishList. The current user's review list can be replaced through
 * setCurrentUserReview.
 */
package com.teltator.network.models.response.home;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.product.Review;

import java.util.List;

/**
 * A product as listed and as shown in detail. Prices, discount and rating count stay strings as
 * sent, so callers parse them. Lists are null when their key is absent.
 */
public class Product {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private String desc;

    @SerializedName("price")
    private String price;

    /**
     * "0.00" or empty means no discount.
     */
    @SerializedName("discount_price")
    private String discount_price;

    /**
     * Percentage kept as a string, like the prices, so callers parse it themselves.
     */
    @SerializedName("discount_pct")
    private String discount_pct;

    @SerializedName("days_to_deliver")
    private String days_to_deliver;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("share_link")
    private String shareLink;

    /**
     * A primitive float, so a missing rating key reads as 0, not null.
     */
    @SerializedName("rating")
    private float rating;

    @SerializedName("rating_count")
    private String ratingCount;

    /**
     * The full Shop type, which also has BaseResponse status fields; inside a product those are
     * simply absent unless the JSON sends them.
     */
    @SerializedName("shop")
    private Shop shop;

    @SerializedName("product_images")
    private List<ProductImage> productImages;

    /**
     * Reviews use product.Review, the same Parcelable type a Shop carries.
     */
    @SerializedName("review_list")
    private List<Review> reviewList;

    /**
     * The signed-in user's own review text and rate, if any.
     */
    @SerializedName("current_review")
    private String currentReview;

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("current_user_rate")
    private int currentUserRate;

    /**
     * The only list with a setter, so it can be swapped after parsing while the other lists keep
     * what Gson built.
     */
    @SerializedName("current_user_review")
    private List<Review> currentUserReview;

    /**
     * A primitive boolean: a missing key reads as false.
     */
    @SerializedName("is_in_wishlist")
    private boolean inWishList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getDiscount_pct() {
        return discount_pct;
    }

    public String getDays_to_deliver() {
        return days_to_deliver;
    }

    public String getThumbnail() {
        return thumbnail;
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

    public Shop getShop() {
        return shop;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    public List<Review> getReviewList() {
        return reviewList;
    }

    public String getCurrentReview() {
        return currentReview;
    }

    public int getCurrentUserRate() {
        return currentUserRate;
    }

    public List<Review> getCurrentUserReview() {
        return currentUserReview;
    }

    public void setCurrentUserReview(List<Review> currentUserReview) {
        this.currentUserReview = currentUserReview;
    }

    public boolean isInWishList() {
        return inWishList;
    }

    /**
     * Changes only the local flag; the wish list request is sent by the caller.
     */
    public void addToWishList() {
        inWishList = true;
    }

    /**
     * Like addToWishList, this changes only this object's flag.
     */
    public void removeFromWishList() {
        inWishList = false;
    }
}
