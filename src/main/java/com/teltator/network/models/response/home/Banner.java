package com.teltator.network.models.response.home;

import com.google.gson.annotations.SerializedName;

/**
 * Home banner. The type ("product", "seller" or "url") decides what url means: a seller id for
 * "seller", a web address for "url".
 */
public class Banner {

    @SerializedName("image")
    private String image;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
