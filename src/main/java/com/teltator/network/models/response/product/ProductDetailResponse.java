/*
 * Gson model for a product-detail reply, with status fields inherited from BaseResponse. The
 * "result" object fills the main Product, and the "similar_products" array fills a list of related
 * products. Both are plain getter and setter pairs with no checks, and toString prints them under
 * their JSON key names for logging.
 */
package com.teltator.network.models.response.product;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Product;

import java.util.List;

public class ProductDetailResponse extends BaseResponse{

    @SerializedName("result")
    private Product product;

    /**
     * Has no initializer, so it is null when the reply has no "similar_products" key, and readers
     * must check before iterating.
     */
    @SerializedName("similar_products")
    private List<Product> similarProducts;

    //Getter and Setter
    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSimilarProducts(List<Product> similarProducts) {
        this.similarProducts = similarProducts;
    }

    public List<Product> getSimilarProducts() {
        return similarProducts;
    }

    //To string
    @Override
    public String toString() {
        return
                "ProductDetailResponse{" +
                        "result = '" + product + '\'' +
                        ",similar_products = '" + similarProducts + '\'' +
                        "}";
    }
}
