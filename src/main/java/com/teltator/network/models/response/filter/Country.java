package com.teltator.network.models.response.filter;

import com.google.gson.annotations.SerializedName;
import com.teltator.interfaces.SelectableItem;

import java.util.List;

/**
 * A country from the init lookups with its cities. The city list is null when "cities" is absent.
 */
public class Country implements SelectableItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String title;

    @SerializedName("cities")
    private List<City> cityList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemTitle() {
        return title;
    }
}
