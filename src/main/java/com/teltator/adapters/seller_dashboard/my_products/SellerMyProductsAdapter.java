/*
 * Feeds a flat RecyclerView list of a seller's products in which every entry carries its own view
 * type, product, loading or empty, so loading and empty rows are entries in productList, not extra
 * positions. getItemViewType reads each entry's type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills in product rows only. The list is the caller's object, held
 * by reference, and removeItem changes it in place.
 */
package com.teltator.adapters.seller_dashboard.my_products;

import android.support.annotation.NonNull;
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
import com.teltator.network.models.response.sellerMyProducts.ProductData;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.seller_dashboard.ProductListViewHolder;

import java.util.List;

public class SellerMyProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    /**
     * The row count, each row's type and the bound data all come from this list, so each entry is
     * exactly one row.
     */
    private List<ProductData> productList;

    private SwipeItemRecyclerMangerImpl mItemManger;

    private RecycleViewSwipeListener recycleViewSwipeListener;

    public SellerMyProductsAdapter(List<ProductData> sellerProductList, RecycleViewSwipeListener recycleViewSwipeListener) {
        this.productList = sellerProductList;

        this.recycleViewSwipeListener = recycleViewSwipeListener;

        mItemManger = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Product rows get the shared swipe item manager and the swipe listener; an unknown view
        // type gives null.
        if(viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_products, parent, false);
            return new ProductListViewHolder(view, mItemManger, recycleViewSwipeListener);
        } else if(viewType == VIEW_TYPE_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loader, parent, false);
            return new GenericViewHolder(view);
        } else if(viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_products_list, parent, false);
            return new GenericViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductData productData = productList.get(position);

        // Loading and empty entries keep their inflated layouts with nothing bound, and any other
        // type stops binding with an IllegalArgumentException.
        switch (productData.getViewType()) {
            case VIEW_TYPE_ITEM:
                ((ProductListViewHolder) holder).bindView(productData, position);
                break;

            case VIEW_TYPE_PROGRESS:
            case VIEW_TYPE_EMPTY:

                break;
            default:
                throw new IllegalArgumentException("Unrecognized item type: " + productData.getViewType());
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null entry falls back to type 0, the product row.
        return productList != null ?
                (productList.get(position) != null ? productList.get(position).getViewType() : 0)
                : 0 ;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns 0 for a null or empty list and the swipeLayout id otherwise.
        return (productList == null || productList.isEmpty()) ? 0 : R.id.swipeLayout;
    }

    public void removeItem(int pos)  {
        // Only that entry is removed; no empty-state entry is added here when the last product
        // goes.
        productList.remove(pos);
        notifyItemRemoved(pos);
        // Swiped-open rows are closed once positions have shifted.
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
}
