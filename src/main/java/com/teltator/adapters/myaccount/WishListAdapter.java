/*
 * Pages wish-list entries into three sections: the items, a single loader row while isLoading is
 * true, and an empty-state row only when there are no items and loading has ended. The section
 * index doubles as the view type. Callers add pages with appendItems, switch the loader with
 * setLoading, and reset with clear, and each of these sends the narrowest change notice it can.
 * Swipe state is kept by mItemManger, which every item holder receives.
 */
package com.teltator.adapters.myaccount;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.teltator.R;
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.network.models.response.wishlist.WishList;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.myacccount.WishListViewHolder;

import java.util.List;

import org.bratatix.sectionadapter.SectionAdapter;

public class WishListAdapter extends SectionAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    private List<WishList> wishList;
    /**
     * This starts true, so a new adapter shows the loader row until the first appendItems or
     * setLoading(false).
     */
    private boolean isLoading = true;
    private RecycleViewSwipeListener recycleViewSwipeListener;
    private SwipeItemRecyclerMangerImpl mItemManger;

    public WishListAdapter(Context context, List<WishList> wishList, RecycleViewSwipeListener recycleViewSwipeListener) {
        super(context);
        this.wishList = wishList;
        this.recycleViewSwipeListener=recycleViewSwipeListener;
        mItemManger = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public int getSectionCount() {
        // The notify calls below treat the loader row as sitting right after the items, at
        // position wishList.size().
        return 3;
    }

    @Override
    public int getSectionItemCount(int section) {

        if (section == VIEW_TYPE_ITEM)
            return wishList.size();

        if (section == VIEW_TYPE_PROGRESS)
            return isLoading ? 1 : 0;

        //noinspection RedundantIfStatement
        if (section == VIEW_TYPE_EMPTY)
            return wishList.size() == 0 && !isLoading ? 1 : 0;

        return 0;
    }

    @Override
    public int getSectionItemViewType(int section) {
        // Because the section index is returned as the view type, the VIEW_TYPE constants name
        // both the sections and the row layouts.
        return section;
    }


    public void appendItems(List<WishList> newItems) {

        // The old size is read before addAll so the inserted range starts at the old end. For
        // example, 10 existing items plus 5 new ones insert rows 10 to 14, and the loader row is
        // then removed at position 15.
        int currentSize = wishList.size();

        wishList.addAll(newItems);

        // The list can still be empty here only when an empty page was added to an empty list. In
        // that case the whole list is redrawn so the empty row replaces the loader.
        if (wishList.size() == 0) {
            isLoading=false;
            notifyDataSetChanged();
        } else {
            isLoading = false;
            // Appending to an empty list also replaces the loader or empty row, so the whole list
            // is refreshed. A later page goes in where the loader was, and the loader row after it
            // goes away.
            if (currentSize != 0) {
                notifyItemRangeInserted(currentSize, newItems.size());
                notifyItemRemoved(wishList.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void clear() {
        // Loading is set before the list is emptied, so the refresh shows the loader row rather
        // than the empty-state row.
        isLoading = true;
        wishList.clear();
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        // Returning early avoids inserting or removing a loader row that is already shown or
        // already hidden.
        if (isLoading == loading)
            return;
        isLoading = loading;

        // With no items, changing the flag swaps the loader row and the empty row, so everything
        // is refreshed. Otherwise only the loader row at index size is inserted or removed.
        if (wishList.size() == 0) {
            notifyDataSetChanged();
        } else if (isLoading) {
            notifyItemInserted(wishList.size());
        } else {
            notifyItemRemoved(wishList.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_wish_list, parent, false);
            return new WishListViewHolder(view1, mItemManger, recycleViewSwipeListener);
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            View view2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_loader, parent, false);
            return new GenericViewHolder(view2);

        } else if (viewType == VIEW_TYPE_EMPTY) {

            View view3 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty_wish_list, parent, false);
            return new GenericViewHolder(view3);
        }
        return null;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // Only the item section is bound to data; the loader row and the empty row are static
        // layouts.
        int viewType = getSectionItemViewType(indexPath.section);
        if (viewType == VIEW_TYPE_ITEM) {
            ((WishListViewHolder) holder).bindView(wishList.get(indexPath.item).getProduct(), indexPath.item);
        }
    }

    @Override
    public long getItemId(int position) {
        // This returns 0 for a null list or for any position past the last item, such as the
        // loader row at position size. Otherwise the product id is parsed as a long.
        if (wishList == null || wishList.size() - 1 < position)
            return 0;
        return Long.parseLong(wishList.get(position).getProduct().getId());
    }


    public List<WishList> getWishList() {
        return wishList;
    }

    public void removeItem(int position){

        // When the last item goes while not loading, the empty-state row appears at position 0 and
        // is announced as an insert. All swipe rows are then closed through the shared manager.
        wishList.remove(position);
        notifyItemRemoved(position);
        if (wishList.isEmpty() && !isLoading)
            notifyItemInserted(0);
        mItemManger.closeAllItems();

    }

    @Override
    public void openItem(int position) {

    }

    @Override
    public void closeItem(int position) {

    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {

    }

    @Override
    public void closeAllItems() {

    }

    @Override
    public List<Integer> getOpenItems() {
        return null;
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return null;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {

    }

    @Override
    public boolean isOpen(int position) {
        return false;
    }

    @Override
    public Attributes.Mode getMode() {
        return null;
    }

    @Override
    public void setMode(Attributes.Mode mode) {

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {

        // The swipe layout id is returned only while items exist; with an empty or null list it is
        // 0.
        if(wishList!=null && !wishList.isEmpty()) {
           return R.id.swipeLayout;
        }

        return 0;
    }
}
