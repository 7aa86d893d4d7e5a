/*
 * Keyword search request with location, category and language filters plus an integer range, each
 * written by Gson under its annotated key.
 */
package com.teltator.network.models.request.product;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName(value = "keyword")
    private String keyword;

    @SerializedName(value = "city_id")
    private String cityID;
    @SerializedName(value = "country_id")
    private String countryID;
    @SerializedName(value = "category_id")
    private String categoryID;

    /**
     * The range fields are primitives, so an unset range is still sent as 0, whereas null String
     * fields are left out under Gson's default settings.
     */
    @SerializedName(value = "start_range")
    private int startRange;
    @SerializedName(value = "end_range")
    private int endRange;
    @SerializedName(value = "language")
    private String languageId;

    public SearchRequest(String keyword, String cityID, String countryID, String categoryID, int startRange, int endRange, String languageId) {
        this.keyword = keyword;
        this.cityID = cityID;
        this.countryID = countryID;
        this.categoryID = categoryID;
        this.startRange = startRange;
        this.endRange = endRange;
        this.languageId = languageId;
    }
}
