package com.teltator.network.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Paging fields shared by every paged "result" object. The rows themselves are declared by each
 * subclass, usually under "data".
 */
public class BasePaginationResponse extends BaseResponse {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    /**
     * Absolute URL of the next page; null on the last page.
     */
    @SerializedName("next_page_url")
    private String nextPageURL;

    @SerializedName("total")
    private int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public int getTotal() {
        return total;
    }
}
