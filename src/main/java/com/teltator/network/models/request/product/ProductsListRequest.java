/*
 * Filter and sort parameters for a product list query, sent by Gson as a JSON body.
 */
package com.teltator.network.models.request.product;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class ProductsListRequest extends BaseRequest {
    @SerializedName("category_id")
    String catID;

    @SerializedName("shop_id")
    String shopID;

    @SerializedName("sort")
    String sort;

    @SerializedName("order")
    String order;

    /**
     * These three fields are private while the others are package-private; Gson serializes both
     * kinds alike, so the JSON keys are unaffected.
     */
    @SerializedName(value = "country_id")
    private String countryID;
    @SerializedName(value = "city_id")
    private String cityID;
    @SerializedName(value = "language")
    private String languageId;

    @SerializedName("product")
    String product;

    /**
     * All eight arguments are Strings, including sort and order, so callers must pass them in
     * exactly this sequence.
     */
    public ProductsListRequest(String catID, String shopID, String sort, String order, String countryID, String cityID, String languageId, String product) {

        this.catID = catID;
        this.shopID = shopID;
        this.sort = sort;
        this.order = order;
        this.countryID = countryID;
        this.cityID = cityID;
        this.languageId = languageId;
        this.product = product;
    }
}
