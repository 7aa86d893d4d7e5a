/*
 * Seller search filters for sort, location, category and language, sent by Gson under the
 * annotated keys; the class does not extend BaseRequest.
 */
package com.teltator.network.models.request.seller;

import com.google.gson.annotations.SerializedName;

public class SellerSearchRequest {
    @SerializedName(value = "sort")
    private String sort;

    @SerializedName(value = "country_id")
    private String countryID;
    @SerializedName(value = "city_id")
    private String cityID;
    @SerializedName(value = "category_id")
    private String categoryID;
    @SerializedName(value = "language")
    private String languageId;

    /**
     * Unlike SearchRequest, there is no keyword or range, so every value is a String, and null
     * ones are omitted under Gson's default settings.
     */
    public SellerSearchRequest(String sort, String countryID, String cityID, String categoryID, String languageId) {
        this.sort = sort;
        this.countryID = countryID;
        this.cityID = cityID;
        this.categoryID = categoryID;
        this.languageId = languageId;
    }
}
