package com.teltator.network.models.response.home;

import com.google.gson.annotations.SerializedName;

/**
 * One product image. Images picked locally for upload have id 0 and an empty product id, with the
 * file path as image.
 */
public class ProductImage {

    @SerializedName("id")
    private int id;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("image")
    private String image;

    public ProductImage() {
    }

    public ProductImage(int id, String productId, String image) {
        this.id = id;
        this.productId = productId;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
