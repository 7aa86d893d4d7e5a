/*
 * Shows a product's reviews as three SectionAdapter sections: the reviews, an empty-state row, and
 * a loading spinner. The section index is also the view type, and isLoading with the list size
 * decides which of the last two sections has a row. setLoading and appendItems handle paging.
 * updateOrAppend puts in the current user's review, either rewriting their existing entry or
 * adding a new one at the end, and stamps it with the device time and the user from UserManager.
 */
package com.teltator.adapters.reviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.product.Review;
import com.teltator.viewholders.reviews.EmptyReviewViewHolder;
import com.teltator.viewholders.reviews.ReviewViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.bratatix.sectionadapter.SectionAdapter;

public class ReviewsAdapter extends SectionAdapter {

    /**
     * These values equal the section indexes, because getSectionItemViewType returns the section;
     * the spinner is section 2, after the empty row.
     */
    @interface VIEW_TYPE {
        int ITEM_VIEW = 0;
        int EMPTY_VIEW = 1;
        int PROGRESS_VIEW = 2;
    }

    /**
     * The constructor argument always overwrites this starting value.
     */
    private boolean isLoading = true;
    private List<Review> reviewList;

    public ReviewsAdapter(Context context, List<Review> reviewList, boolean isLoading) {
        super(context);
        this.reviewList = reviewList;
        this.isLoading = isLoading;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE.ITEM_VIEW:
                return new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false));
            case VIEW_TYPE.EMPTY_VIEW:
                return new EmptyReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_reviews, parent, false));
            case VIEW_TYPE.PROGRESS_VIEW:
                // The spinner reuses EmptyReviewViewHolder with the loader layout; it is never
                // bound with data.
                return new EmptyReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loader, parent, false));

        }
        return null;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // Only review rows are bound, and indexPath.item indexes reviewList directly.
        if (holder.getItemViewType() == VIEW_TYPE.ITEM_VIEW) {
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
            reviewViewHolder.bind(reviewList.get(indexPath.item));
        }


    }

    @Override
    public int getSectionCount() {
        return 3;
    }

    @Override
    public int getSectionItemCount(int section) {
        // No reviews and not loading gives only the empty row; no reviews while loading gives only
        // the spinner; 4 reviews while loading gives 4 rows and a spinner.
        if (section == 0) {
            return reviewList.size();
        } else if (section == 1) {
            if (reviewList.size() == 0 && !isLoading) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return isLoading ? 1 : 0;
        }
    }

    @Override
    public int getSectionItemViewType(int section) {
        return section;
    }

    public void setLoading(boolean loading) {
        if (isLoading == loading)
            return;
        isLoading = loading;
        // With reviews present the spinner sits right after them, for example at position 4 when
        // there are 4 reviews.
        if (reviewList.size() == 0)
            notifyDataSetChanged();
        else if (isLoading)
            notifyItemInserted(reviewList.size());
        else
            notifyItemRemoved(reviewList.size());
    }

    @Override
    public ViewOption getItemViewOption(int position) {
        // Every position gets the same ViewOption(1).
        return new SectionAdapter.ViewOption(1);
    }

    public void appendItems(List<Review> listMessages) {
        // Taken before addAll, so it marks where the new page begins.
        int size = reviewList.size();
        reviewList.addAll(listMessages);
        // Nothing loaded at all: loading ends and a full refresh brings in the empty row.
        if (reviewList.size() == 0) {
            isLoading = false;
            notifyDataSetChanged();
            return;
        }
        isLoading = false;
        if (size != 0) {
            // The page goes in where the spinner was, and the spinner row after it goes away.
            notifyItemRangeInserted(size, listMessages.size());
            // With 10 reviews and a page of 5, rows 10 to 14 are inserted, then the spinner, now
            // at 15, is removed.
            notifyItemRemoved(reviewList.size());
        } else
            notifyDataSetChanged();
    }

    public void updateOrAppend(Review review) {
        // Set only when one of the current user's reviews is already in the list.
        boolean wasUpdated = false;
        // Device time, formatted in Locale.US. HH is the 24-hour hour field, so 15:05:00 formats
        // as 15:05:00.
        String date =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Only the first review whose user id matches the current user's id is rewritten, because
        // the loop breaks there; every review must have a user with a non-null id.
        for (Review reviewItem : reviewList) {
            if (reviewItem.getUser().getId().equals(UserManager.getInstance().getUser().getId())) {
                wasUpdated = true;
                reviewItem.setCommentText(review.getCommentText());
                reviewItem.setCreatedAt(date);
                // Replaces the stored user with the current UserManager user, so that row shows
                // the latest profile.
                reviewItem.setUser(UserManager.getInstance().getUser());
                reviewItem.setUserRate(review.getUserRate());
                break;
            }
        }
        // The matched row's index is not kept, so an in-place edit refreshes the whole list.
        if (wasUpdated) {

            notifyDataSetChanged();
        } else {
            // A new review gets the same timestamp and the current user before it is added at the
            // end.
            review.setCreatedAt(date);
            review.setUser(UserManager.getInstance().getUser());
            reviewList.add(review);
            // The first review replaces the empty row, so everything is refreshed. Otherwise only
            // the new last row is inserted; for example, going from 4 to 5 reviews inserts at 4.
            if (reviewList.size() == 1) {
                notifyDataSetChanged();

            } else
                notifyItemInserted(reviewList.size() - 1);
        }
    }
}
