/*
 * Drives a sectioned seller list through SectionAdapter with three fixed sections: section 0 holds
 * one row per shop, section 1 a single loader row while loading, and section 2 a single
 * empty-state row once loading ends with no shops. Each section number doubles as its view type,
 * which picks the layout and holder. Loading starts true, so a new adapter shows the loader.
 * appendItems, clear and setLoading change the list and the flag and send the matching change
 * notices.
 */
package com.teltator.adapters.seller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Shop;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.seller.home.LovableSellerViewHolder;

import java.util.List;

import org.bratatix.sectionadapter.SectionAdapter;

public class SellersAdapter extends SectionAdapter {

    private RecycleViewListener recycleViewListener;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private List<Shop> sellerList;
    private boolean isLoading = true;

    public SellersAdapter(Context context, List<Shop> shops, RecycleViewListener recycleViewListener) {
        super(context);
        this.sellerList = shops;
        this.recycleViewListener = recycleViewListener;
    }

    @Override
    public int getSectionCount() {
        return 3;
    }

    @Override
    public int getSectionItemCount(int section) {
        if (section == 0) {
            return sellerList.size();
        }
        if (section == 1) {
            return isLoading ? 1 : 0;
        }
        if (section == 2) {
            // For example, 0 shops and not loading gives 1 empty row, but 0 shops while loading
            // gives none, since the loader shows instead.
            return sellerList.size() == 0 && !isLoading ? 1 : 0;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller, parent, false);
            viewHolder = new LovableSellerViewHolder(v, recycleViewListener);

        } else if (viewType == VIEW_TYPE_PROGRESS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loader, parent, false);
            viewHolder = new GenericViewHolder(v);

        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_shop_list, parent, false);
            viewHolder = new GenericViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // Only section 0 rows are bound; the loader and empty rows keep their static layouts.
        if (getSectionItemViewType(indexPath.section) == VIEW_TYPE_ITEM) {
            LovableSellerViewHolder lovableSellerViewHolder = (LovableSellerViewHolder) holder;
            Shop shop = sellerList.get(indexPath.item);
            lovableSellerViewHolder.bindView(shop, indexPath.item);
        }
    }

    @Override
    public ViewOption getItemViewOption(int sectionItemViewType) {
        if (sectionItemViewType == 0) {
            return new ViewOption(2);
        }
        return new ViewOption(1);
    }

    @Override
    public int getSectionItemViewType(int section) {
        return section;
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 when the list is null or the position is past its end; otherwise returns the
        // shop id parsed as a long, which throws NumberFormatException if the id is not numeric.
        return sellerList != null && (sellerList.size() - 1) >= position ? Long.parseLong(sellerList.get(position).getId()) : -1;
    }

    /**
     * Any append ends the loading state. A first batch into an empty list refreshes the whole
     * list, and so does a later one: it may fill the old last row, and the loader row goes away.
     */
    public void appendItems(List<Shop> shops) {
        sellerList.addAll(shops);
        isLoading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        // Loading is turned off before notifying, so the cleared, empty list shows the empty-state
        // row.
        isLoading = false;
        sellerList.clear();
        notifyDataSetChanged();
    }

    public void setLoading(boolean shouldLoading) {
        // Returns early when the flag does not change, so the loader row is never inserted or
        // removed twice.
        if (isLoading == shouldLoading)
            return;
        isLoading = shouldLoading;
        // With no shops the empty-state row also appears or vanishes, so the whole list refreshes;
        // otherwise only the loader row at section 1, item 0 is inserted or removed.
        if (sellerList.size() == 0)
            notifyDataSetChanged();
        else if (isLoading)
            notifyItemInserted(getRowPosition(new IndexPath(1, 0)));
        else
            notifyItemRemoved(getRowPosition(new IndexPath(1, 0)));
    }
}
