package com.teltator.interfaces;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.models.response.BasePaginationResponse;

/**
 * Calls onLoadMore when the last visible position comes within visibleThreshold of the end, once
 * per load, and only while currentPage < totalPages and nextPageUrl is set.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public static final int VISIBLE_THRESHOLD_FOR_LINEAR_LAYOUT_MANAGER = 3;

    private RecyclerView.LayoutManager mLayoutManager;
    private int totalPages;
    private String nextPageUrl;
    private boolean hasFooter;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 1;

    // The current offset index of data you have loaded
    private int currentPage = 1;

    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = false;

    // Sets the starting page index
    private int startingPageIndex = 1;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // visibleThreshold starts at 1, so a grid with 3 spans triggers within 3 items, one row,
        // of the end.
        visibleThreshold *= layoutManager.getSpanCount();
        previousTotalItemCount = mLayoutManager.getItemCount();
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold *= layoutManager.getSpanCount();
    }

    /**
     * jumpToFirst only decides whether one trailing footer row is left out of the item counts.
     */
    protected EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager, boolean jumpToFirst, int visibleThreshold) {
        this.mLayoutManager = layoutManager;
        hasFooter = jumpToFirst;
        this.visibleThreshold = visibleThreshold;
        // Seeding with the current count keeps items already shown from counting as a finished
        // load.
        previousTotalItemCount = mLayoutManager.getItemCount();
    }

    protected EndlessRecyclerViewScrollListener(ViewOptionedLinearLayoutManager layoutManager, boolean hasFooterView) {
        this.mLayoutManager = layoutManager;
        hasFooter = hasFooterView;
        visibleThreshold *= layoutManager.getViewOptionsColumnsCount();
        previousTotalItemCount = mLayoutManager.getItemCount();
    }

    /**
     * Returns the largest position across all spans. Starting from the first element rather than 0
     * keeps negative positions intact. An empty array gives 0.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        }
        else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // An emptied list blocks new loads until items arrive and the completion check below
            // clears loading.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount - getFooter()) > previousTotalItemCount) {
            // With a footer, 21 items are compared as 20.
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have reached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > (totalItemCount - getFooter())
                && currentPage < totalPages && nextPageUrl != null) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view, nextPageUrl);
            // This blocks repeated calls on every scroll event until the item count grows.
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    protected abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view, String nextPageUrl);

    // reset loading state
    public void resetState() {
        loading = false;
        // A count of 0 makes isInitialized false until setInitialItemsCount or a completed load
        // sets it again.
        previousTotalItemCount = 0;
    }

    //check if initialized
    public boolean isInitialized() {
        return previousTotalItemCount > 0;
    }

    // Set total pages
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setPaginationProperties(BasePaginationResponse paginationResponse) {
        // A null next page URL stops loading no matter how many pages remain.
        setNextPageUrl(paginationResponse.getNextPageURL());
        setCurrentPage(paginationResponse.getCurrentPage());
        setTotalPages(paginationResponse.getLastPage());
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public int getFooter() {
        return hasFooter ? 1 : 0;
    }

    public void setInitialItemsCount(int initialItemsCount) {
        // The stored count includes the footer row when hasFooter is set.
        this.previousTotalItemCount = initialItemsCount + getFooter();
    }
}
