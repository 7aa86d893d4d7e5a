package com.teltator.network.models.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.registration.User;

/**
 * A rating with its comment. Reviews built locally after rating carry the id of the rated product
 * or shop, so lists can find the item to update.
 */
public class Review implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("comment_text")
    private String commentText;

    @SerializedName("user_rate")
    private int userRate;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("user")
    private User user;

    public Review(String commentText, int userRate, String id) {
        this.commentText = commentText;
        this.userRate = userRate;
        this.id = id;
    }

    /**
     * Reads in the order writeToParcel writes. The user travels as its Gson JSON, the same form
     * UserManager stores it in.
     */
    protected Review(Parcel in) {
        id = in.readString();
        commentText = in.readString();
        userRate = in.readInt();
        createdAt = in.readString();
        user = User.deserialize(in.readString());
    }

    public static final Creator<Review> CREATOR = new Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public int getUserRate() {
        return userRate;
    }

    public void setUserRate(int userRate) {
        this.userRate = userRate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(commentText);
        dest.writeInt(userRate);
        dest.writeString(createdAt);
        dest.writeString(new Gson().toJson(user));
    }
}
