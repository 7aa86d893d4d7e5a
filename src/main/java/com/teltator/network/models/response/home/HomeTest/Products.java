/*
 * Groups one category's products for a home section with the banners shown before and after them,
 * as Gson maps them from "product_data", "beforebanners" and "afterbanners". The accessors only
 * store and return fields. toString prints every field, calling toString on each list element in
 * turn.
 */
package com.teltator.network.models.response.home.HomeTest;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.Product;

import java.util.List;

public class Products {

    @SerializedName("category_name")
    private String categoryName;

    /**
     * categoryId is a primitive int, so a missing "category_id" key leaves 0 rather than null.
     * Callers can't tell that case from a real id of 0.
     */
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("product_data")
    private List<Product> productData;

    @SerializedName("beforebanners")
    private List<PopularProductsBanner> beforeProductsBanners;

    @SerializedName("afterbanners")
    private List<PopularProductsBanner> afterProductsBanners;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<Product> getProductData() {
        return productData;
    }

    public void setProductData(List<Product> productData) {
        this.productData = productData;
    }

    public List<PopularProductsBanner> getBeforeProductsBanners() {
        return beforeProductsBanners;
    }

    public void setBeforeProductsBanners(List<PopularProductsBanner> beforeProductsBanners) {
        this.beforeProductsBanners = beforeProductsBanners;
    }

    public List<PopularProductsBanner> getAfterProductsBanners() {
        return afterProductsBanners;
    }

    public void setAfterProductsBanners(List<PopularProductsBanner> afterProductsBanners) {
        this.afterProductsBanners = afterProductsBanners;
    }

    /**
     * A null list prints as the word null, for example productData=null, because string
     * concatenation turns null references into that text.
     */
    @Override
    public String toString() {
        return "Products{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", productData=" + productData +
                ", beforeProductsBanners=" + beforeProductsBanners +
                ", afterProductsBanners=" + afterProductsBanners +
                '}';
    }
}
