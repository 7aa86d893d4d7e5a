/*
 * One subcategory entry parsed by Gson from the id, parent_id, level and name keys, exposed as a
 * SelectableItem through its id and title and passed between Android components as a Parcelable.
 * All four values are Strings, level included, and the JSON name key lands in the title field.
 */
package com.teltator.network.models.response.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.interfaces.SelectableItem;

public class SubCategory implements SelectableItem, Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("parent_id")
    private String parentID;

    @Expose
    @SerializedName("level")
    private String level;

    @Expose
    @SerializedName("name")
    private String title;

    public SubCategory(String id, String parentID, String level, String title) {
        this.id = id;
        this.parentID = parentID;
        this.level = level;
        this.title = title;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing one order
     * without the other shifts values into the wrong fields.
     */
    protected SubCategory(Parcel in) {
        id = in.readString();
        parentID = in.readString();
        level = in.readString();
        title = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel; newArray returns an
     * array filled with nulls.
     */
    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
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
     * Zero, since the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentID);
        dest.writeString(level);
        dest.writeString(title);
    }
}
