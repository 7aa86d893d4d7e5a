package com.teltator.network.models.response.sellerDashboardDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Seller dashboard figures. Counts are boxed, so an absent key reads as null, and the screen calls
 * toString on them directly.
 */
public class Statistics {

    @SerializedName("total_orders")
    private Long totalOrders;

    @SerializedName("monthly_orders")
    private Long monthlyOrders;

    @SerializedName("weekly_orders")
    private Long weeklyOrders;

    @SerializedName("total_orders_amount")
    private String totalOrdersAmount;

    @SerializedName("total_products")
    private Long totalProducts;

    /**
     * "1" while a premium package is active.
     */
    @SerializedName("is_premium")
    private String isPremium;

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("remaining_days")
    private String remainingDays;

    /**
     * How often buyers opened each product page.
     */
    @SerializedName("detail")
    private List<Detail> detail;

    /**
     * Most and least searched products.
     */
    @SerializedName("search")
    private Search search;

    public Long getTotalOrders() {
        return totalOrders;
    }

    public Long getMonthlyOrders() {
        return monthlyOrders;
    }

    public Long getWeeklyOrders() {
        return weeklyOrders;
    }

    public String getTotalOrdersAmount() {
        return totalOrdersAmount;
    }

    public Long getTotalProducts() {
        return totalProducts;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public Search getSearch() {
        return search;
    }
}
