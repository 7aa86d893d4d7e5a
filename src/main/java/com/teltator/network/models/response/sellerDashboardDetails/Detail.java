/*
 * Gson fills the product and its view count from the dashboard JSON, and Parcelable lets the whole
 * list travel between screens. The nested product is the dashboard's own Product, which is written
 * and read through its own Parcelable methods.
 */
package com.teltator.network.models.response.sellerDashboardDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product with how many times buyers opened its page. Parcelable because the list travels to
 * the search screen as a parcelable list.
 */
public class Detail implements Parcelable {

    @SerializedName("product")
    private Product product;

    /**
     * View count as a string, as sent.
     */
    @SerializedName("detail")
    private String detail;

    /**
     * Reads the product, then the detail, in the order writeToParcel writes them; swapping either
     * side misreads every later value. Product's class loader lets readParcelable find its
     * CREATOR.
     */
    protected Detail(Parcel in) {
        product = in.readParcelable(Product.class.getClassLoader());
        detail = in.readString();
    }

    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    public Product getProduct() {
        return product;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on lets the nested Product be written with the same flags.
        dest.writeParcelable(product, flags);
        dest.writeString(detail);
    }
}
