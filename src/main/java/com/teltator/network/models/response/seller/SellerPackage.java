/*
 * Models one subscription package offered to sellers. Gson parses it, it is passed between Android
 * components as a Parcelable, and it exposes an id and a title through SelectableItem. Several
 * Java names differ from their JSON keys: price comes from "price_per_month", total from
 * "total_text", and period from "package_name", which also serves as the selectable title.
 * writeToParcel and the Parcel constructor must keep the same order of eight values, with the
 * nested PackageDetails list carried as a typed list.
 */
package com.teltator.network.models.response.seller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.teltator.interfaces.SelectableItem;

import java.util.List;

public class SellerPackage implements Parcelable, SelectableItem {

    @SerializedName("id")
    private String id;
    @SerializedName("color")
    private String color;
    @SerializedName("price_per_month")
    private String price;
    @SerializedName("total_text")
    private String total;
    @SerializedName("package_name")
    private String period;
    @SerializedName("currency")
    private String currency;
    @SerializedName("details")
    private List<PackageDetails> details;
    /**
     * Unlike the other fields this is a primitive int, so it stays 0 when "total_price" is
     * missing.
     */
    @SerializedName("total_price")
    private int totalPrice;

    /**
     * Reads in the same order that writeToParcel writes: six strings, then the details list, then
     * the int. Any mismatch shifts values into the wrong fields.
     */
    protected SellerPackage(Parcel in) {
        id          = in.readString();
        color       = in.readString();
        price       = in.readString();
        total       = in.readString();
        period      = in.readString();
        currency    = in.readString();
        // Rebuilds each entry with PackageDetails.CREATOR, and a list written as null by
        // writeTypedList comes back as null.
        details     = in.createTypedArrayList(PackageDetails.CREATOR);
        totalPrice = in.readInt();
    }

    public static final Creator<SellerPackage> CREATOR = new Creator<SellerPackage>() {
        @Override
        public SellerPackage createFromParcel(Parcel in) {
            return new SellerPackage(in);
        }

        @Override
        public SellerPackage[] newArray(int size) {
            return new SellerPackage[size];
        }
    };

    public SellerPackage(String id, String color, String price, String total, String period, String currency, List<PackageDetails> details, int totalPrice) {
        this.id = id;
        this.color = color;
        this.price = price;
        this.total = total;
        this.period = period;
        this.currency = currency;
        this.details = details;
        this.totalPrice = totalPrice;
    }

    public String getId() {
        return id;
    }

    /**
     * The stored value has no leading hash, so one is added here; for example, "ABC123" is
     * returned as "#ABC123", the form that Android's Color.parseColor accepts.
     */
    public String getColor() {
        return "#" + color;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }

    public String getPeriod() {
        return period;
    }

    public String getCurrency() {
        return currency;
    }

    public List<PackageDetails> getDetails() {
        return details;
    }

    /**
     * A numeric total, kept apart from the display text that getTotal returns.
     */
    public int getTotalPrice() { return totalPrice; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(color);
        dest.writeString(price);
        dest.writeString(total);
        dest.writeString(period);
        dest.writeString(currency);
        dest.writeTypedList(details);
        dest.writeInt(totalPrice);
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemTitle() {
        return period;
    }
}
