/*
 * Carries a product's reviews together with its rating, rating count, the current user's review
 * text and the product and shop ids, and can be passed between Android components as a Parcelable.
 * An instance is either built directly or rebuilt through CREATOR from a Parcel written by
 * writeToParcel. Those two paths must keep one field order, or the values read back are shifted.
 * hasMoreReviews tells paging code whether the loaded reviews fall short of the total count.
 */
package com.teltator.network.models.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltator.network.models.response.product.Review;

import java.util.List;

public class ReviewDetails implements Parcelable {

    /**
     * Starts as null, and hasMoreReviews calls size() on it, so it must be set before that call.
     */
    private List<Review> reviews = null;
    private int rating;
    private int ratingCount;
    private String currentUserReview;

    private String productID;
    private String shopID;

    /**
     * Reads must mirror writeToParcel's order exactly: reviews, rating, ratingCount,
     * currentUserReview, productID, shopID.
     */
    protected ReviewDetails(Parcel in) {
        reviews = in.createTypedArrayList(Review.CREATOR);
        rating = in.readInt();
        ratingCount = in.readInt();
        currentUserReview = in.readString();
        productID = in.readString();
        shopID = in.readString();
    }

    /**
     * Android looks up this static field by name to turn parcels back into ReviewDetails, and
     * newArray builds the typed arrays it needs for lists.
     */
    public static final Creator<ReviewDetails> CREATOR = new Creator<ReviewDetails>() {
        @Override
        public ReviewDetails createFromParcel(Parcel in) {
            return new ReviewDetails(in);
        }

        @Override
        public ReviewDetails[] newArray(int size) {
            return new ReviewDetails[size];
        }
    };

    public ReviewDetails(List<Review> reviews, int rating, int ratingCount, String currentUserReview,
                         String productID, String shopID) {
        this.reviews = reviews;
        this.rating = rating;
        this.ratingCount = ratingCount;
        this.currentUserReview = currentUserReview;
        // The order of these assignments is free here. Only the parcel read and write order
        // matters.
        this.shopID = shopID;
        this.productID = productID;
    }

    public String getProductID() {
        return productID;
    }

    public String getShopID() {
        return shopID;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public int getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    /**
     * Compares the number of reviews loaded so far with the total count. With 10 loaded and a
     * ratingCount of 25 it returns true, and with 25 loaded it returns false.
     */
    public boolean hasMoreReviews() {
        return reviews.size() < ratingCount;
    }

    public String getCurrentUserReview() {
        return currentUserReview;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list is written first and is read back first by
        // createTypedArrayList(Review.CREATOR) in the Parcel constructor.
        dest.writeTypedList(reviews);
        dest.writeInt(rating);
        dest.writeInt(ratingCount);
        dest.writeString(currentUserReview);
        dest.writeString(productID);
        dest.writeString(shopID);
    }
}
