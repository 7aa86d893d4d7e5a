/*
 * Gson reads the name and quantity from dashboard JSON. The Parcelable methods write and read the
 * two strings, so a Detail can nest this class. It is a separate class from home.Product, which
 * has the same simple name.
 */
package com.teltator.network.models.response.sellerDashboardDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product line in the dashboard: its name and a quantity. Parcelable so a Detail can carry it.
 */
public class Product implements Parcelable {

    @SerializedName("name")
    private String name;

    /**
     * Quantity as a string, as sent.
     */
    @SerializedName("quantity")
    private String quantity;

    /**
     * Reads in the same order writeToParcel writes: name first, then quantity; any change must be
     * made on both sides.
     */
    protected Product(Parcel in) {
        name = in.readString();
        quantity = in.readString();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(quantity);
    }
}
