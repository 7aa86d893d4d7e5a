/*
 * Describes one product in the seller's product list as Gson reads it from the data array of the
 * list reply. Name and description come in a default form plus Arabic and English forms, alongside
 * prices, links, thumbnails and two flag strings. Two further fields carry no JSON key annotation
 * and hold display state, a view type and a swipe switch, each with its own setter.
 */
package com.teltator.network.models.response.sellerMyProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductData {

    /**
     * desc, desc_ar and desc_en are stored separately; nothing here picks one by locale.
     */
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("desc_ar")
    private String mDescAr;
    @SerializedName("desc_en")
    private String mDescEn;
    @SerializedName("discount_pct")
    private String mDiscountPct;
    @SerializedName("discount_price")
    private String mDiscountPrice;
    /**
     * Boxed Long, so a product without an id stays null.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("name_ar")
    private String mNameAr;
    @SerializedName("name_en")
    private String mNameEn;
    /**
     * Prices and the discount are strings, so a JSON number arrives as text and any parsing is
     * left to callers.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("product_canonical_url")
    private String mProductCanonicalUrl;
    @SerializedName("share_link")
    private String mShareLink;
    @SerializedName("small_thumbnail")
    private String mSmallThumbnail;
    @SerializedName("thumbnail")
    private String mThumbnail;
    @Expose
    @SerializedName("is_premium")
    private String isPremium;
    @Expose
    @SerializedName("is_published")
    private String isPublished;

    private int viewType;
    /**
     * Public and starts false; it can be changed directly or through setSwipeEnable, and
     * isSwipeEnable reads it.
     */
    public boolean isSwipeEnable = false;

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getDescAr() {
        return mDescAr;
    }

    public void setDescAr(String mDescAr) {
        this.mDescAr = mDescAr;
    }

    public String getDescEn() {
        return mDescEn;
    }

    public void setDescEn(String mDescEn) {
        this.mDescEn = mDescEn;
    }

    public String getDiscountPct() {
        return mDiscountPct;
    }

    public void setDiscountPct(String mDiscountPct) {
        this.mDiscountPct = mDiscountPct;
    }

    public String getDiscountPrice() {
        return mDiscountPrice;
    }

    public void setDiscountPrice(String mDiscountPrice) {
        this.mDiscountPrice = mDiscountPrice;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getNameAr() {
        return mNameAr;
    }

    public void setNameAr(String mNameAr) {
        this.mNameAr = mNameAr;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public void setNameEn(String mNameEn) {
        this.mNameEn = mNameEn;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getProductCanonicalUrl() {
        return mProductCanonicalUrl;
    }

    public void setProductCanonicalUrl(String mProductCanonicalUrl) {
        this.mProductCanonicalUrl = mProductCanonicalUrl;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String mShareLink) {
        this.mShareLink = mShareLink;
    }

    public String getSmallThumbnail() {
        return mSmallThumbnail;
    }

    public void setSmallThumbnail(String mSmallThumbnail) {
        this.mSmallThumbnail = mSmallThumbnail;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String mThumbnail) {
        this.mThumbnail = mThumbnail;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Shares its name with the public field, which Java allows because fields and methods live in
     * separate namespaces.
     */
    public boolean isSwipeEnable() {
        return isSwipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }
}
