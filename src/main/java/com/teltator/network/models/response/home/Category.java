/*
 * Describes one product category and lets it pass between Android components as a Parcelable and
 * show in selection lists through SelectableItem. Gson fills it from JSON keys, and the Parcel
 * constructor and writeToParcel copy the same six fields in the same order. getItemId and
 * getItemTitle hand the id and name to the selection code.
 */
package com.teltator.network.models.response.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.interfaces.SelectableItem;
import com.teltator.network.models.response.category.SubCategory;

import java.util.List;

public class Category implements Parcelable, SelectableItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("icon")
    private String image;
    @Expose
    @SerializedName("name")
    private String title;
    @Expose
    @SerializedName("parent_id")
    private String parentID;
    @Expose
    @SerializedName("level")
    private String level;
    @SerializedName("subCategory")
    List<SubCategory> subCategories;

    public Category(String id, String image, String title, String parentID, String level, List<SubCategory> subCategories) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.parentID = parentID;
        this.level = level;
        this.subCategories = subCategories;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method but not the other shifts every later value. A list written as null comes back null
     * from createTypedArrayList.
     */
    protected Category(Parcel in) {
        id = in.readString();
        image = in.readString();
        title = in.readString();
        parentID = in.readString();
        level = in.readString();
        subCategories = in.createTypedArrayList(SubCategory.CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public static Creator<Category> getCREATOR() {
        return CREATOR;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getParentID() {
        return parentID;
    }

    public String getLevel() {
        return level;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(image);
        parcel.writeString(title);
        parcel.writeString(parentID);
        parcel.writeString(level);
        parcel.writeTypedList(subCategories);
    }
}
