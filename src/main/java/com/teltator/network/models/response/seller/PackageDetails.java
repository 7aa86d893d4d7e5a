/*
 * Describes one detail line of a seller package. It is filled either by Gson from the "id",
 * "package_id" and "name" keys or by the public constructor. It implements Parcelable so it can
 * travel inside SellerPackage's details list. writeToParcel and the Parcel constructor handle the
 * same three strings, and CREATOR rebuilds instances.
 */
package com.teltator.network.models.response.seller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageDetails implements Parcelable{

    @SerializedName("id")
    private String   id;
    @SerializedName("package_id")
    private String   packageID;
    @SerializedName("name")
    private String   name;

    public PackageDetails(String id, String packageID, String name){
        this.id         = id;
        this.packageID  = packageID;
        this.name       = name;
    }

    //Parcel
    protected PackageDetails(Parcel in) {
        id          = in.readString();
        packageID   = in.readString();
        name        = in.readString();
    }

    /**
     * Android's Parcelable convention requires this static CREATOR, and SellerPackage passes it to
     * createTypedArrayList to rebuild its details.
     */
    public static final Creator<PackageDetails> CREATOR = new Creator<PackageDetails>() {
        @Override
        public PackageDetails createFromParcel(Parcel in) {
            return new PackageDetails(in);
        }

        @Override
        public PackageDetails[] newArray(int size) {
            return new PackageDetails[size];
        }
    };

    //Getters

    public String getId() { return id; }

    public String getPackageID() { return packageID; }

    public String getName() { return name; }

    //Parcel
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(packageID);
        dest.writeString(name);
    }
}
