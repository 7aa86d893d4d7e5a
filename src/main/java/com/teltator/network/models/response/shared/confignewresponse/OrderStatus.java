package com.teltator.network.models.response.shared.confignewresponse;

import com.google.gson.annotations.SerializedName;
import com.teltator.interfaces.SelectableItem;

/**
 * One order status from the init lookups. The key is what the server stores and expects back;
 * the name is only shown.
 */
public class OrderStatus implements SelectableItem {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    public String getKey() {
        return key;
    }

    @Override
    public String getItemId() {
        return key;
    }

    @Override
    public String getItemTitle() {
        return name;
    }
}
