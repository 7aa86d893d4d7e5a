/*
 * Holds one seller product as Gson parses it from the result key of a product detail response.
 * Each JSON key maps to one private field with a plain getter and setter and no checks or
 * conversions, so a missing key leaves its getter returning null.
 */
package com.teltator.network.models.response.SellerProduct;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.ProductImage;

import java.util.List;

@SuppressWarnings("unused")
public class Result {

    @SerializedName("category_id")
    private String mCategoryId;
    @SerializedName("days_to_deliver")
    private String mDaysToDeliver;
    /**
     * Two description fields under desc_ar and desc_en, and two name fields below under name_ar
     * and name_en, are stored side by side; no method here picks one over the other.
     */
    @SerializedName("desc_ar")
    private String mDescAr;
    @SerializedName("desc_en")
    private String mDescEn;
    @SerializedName("discount_price")
    private String mDiscountPrice;
    /**
     * Only the id is typed as a Long; every other scalar, prices included, stays a String, so
     * callers parse numbers themselves.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("is_premium")
    private String mIsPremium;
    @SerializedName("name_ar")
    private String mNameAr;
    @SerializedName("name_en")
    private String mNameEn;
    /**
     * price and discount_price are separate strings; nothing here compares them or derives one
     * from the other.
     */
    @SerializedName("price")
    private String mPrice;
    /**
     * List of ProductImage objects, separate from the single thumbnail string further down.
     */
    @SerializedName("product_images")
    private List<ProductImage> mProductImages;
    /**
     * Status of the product itself, distinct from the status field of BaseResponse on the
     * enclosing response.
     */
    @SerializedName("status")
    private String mStatus;
    @SerializedName("thumbnail")
    private String mThumbnail;

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getDaysToDeliver() {
        return mDaysToDeliver;
    }

    public void setDaysToDeliver(String daysToDeliver) {
        mDaysToDeliver = daysToDeliver;
    }

    public String getDescAr() {
        return mDescAr;
    }

    public void setDescAr(String descAr) {
        mDescAr = descAr;
    }

    public String getDescEn() {
        return mDescEn;
    }

    public void setDescEn(String descEn) {
        mDescEn = descEn;
    }

    public String getDiscountPrice() {
        return mDiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        mDiscountPrice = discountPrice;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getIsPremium() {
        return mIsPremium;
    }

    public void setIsPremium(String isPremium) {
        mIsPremium = isPremium;
    }

    public String getNameAr() {
        return mNameAr;
    }

    public void setNameAr(String nameAr) {
        mNameAr = nameAr;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public void setNameEn(String nameEn) {
        mNameEn = nameEn;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public List<ProductImage> getProductImages() {
        return mProductImages;
    }

    /**
     * Stores the list reference passed in, so later changes to that list show through
     * getProductImages.
     */
    public void setProductImages(List<ProductImage> productImages) {
        mProductImages = productImages;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

}
