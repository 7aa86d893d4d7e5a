/*
 * Represents a language as an id and title pair that can be listed as a SelectableItem and passed
 * between Android components as a Parcelable. writeToParcel writes the id and then the title, and
 * CREATOR rebuilds the object through the Parcel constructor.
 */
package com.teltator.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltator.interfaces.SelectableItem;

public class Language implements SelectableItem, Parcelable {
    private String languageID;
    private String title;

    public Language(String languageID, String title) {
        this.languageID = languageID;
        this.title = title;
    }


    /**
     * Reads must follow the write order in writeToParcel; both fields are strings, so swapping
     * them would silently exchange id and title.
     */
    protected Language(Parcel in) {
        languageID = in.readString();
        title = in.readString();
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };


    @Override
    public String getItemTitle() {
        return title;
    }

    @Override
    public String getItemId() {
        return languageID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(languageID);
        parcel.writeString(title);
    }
}
