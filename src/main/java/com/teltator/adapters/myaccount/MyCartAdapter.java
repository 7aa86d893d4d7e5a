/*
 * Shows the cart's items in a RecyclerView with swipeable rows, and shows one empty-cart row when
 * the list is null or empty. Every item holder gets the same swipe manager and the three listeners
 * passed to the constructor. The methods that remove an item or change its quantity or remarks
 * change the list in place, then refresh only the rows they touched.
 */
package com.teltator.adapters.myaccount;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.teltator.R;
import com.teltator.interfaces.QuantityViewListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.network.models.response.cart.CartItem;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.myacccount.MyCartViewHolder;

import java.util.List;

public class MyCartAdapter extends RecyclerSwipeAdapter {

    private static final int ITEM_VIEW = 0;
    private static final int EMPTY_VIEW = 1;
    private List<CartItem> cartItemsList;
    private RecycleViewSwipeListener recycleViewSwipeListener;
    private RecycleViewListener recycleViewListener;
    private QuantityViewListener quantityViewListener;
    /**
     * One swipe manager is shared by all item holders, so the open or closed state of every swipe
     * row is kept in one place.
     */
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);


    public MyCartAdapter(List<CartItem> cartItemsList,
                         RecycleViewSwipeListener recycleViewSwipeListener,
                         RecycleViewListener recycleViewListener,
                         QuantityViewListener quantityViewListener) {

        this.cartItemsList = cartItemsList;
        this.recycleViewSwipeListener = recycleViewSwipeListener;
        this.recycleViewListener = recycleViewListener;
        this.quantityViewListener = quantityViewListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType comes from getItemViewType, so it is only ever ITEM_VIEW or EMPTY_VIEW; any
        // other value returns null.
        switch (viewType) {
            case ITEM_VIEW:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_my_cart, parent, false);

                return new MyCartViewHolder(view1,
                        mItemManger,
                        recycleViewSwipeListener,
                        recycleViewListener,
                        quantityViewListener);
            case EMPTY_VIEW:

                View view5 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_empty_cart_list, parent, false);
                return new GenericViewHolder(view5);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == ITEM_VIEW) {
            ((MyCartViewHolder) viewHolder).bindView(cartItemsList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row so the empty-cart layout can be shown. For
        // example, 3 items give 3 and 0 items give 1.
        return cartItemsList != null && cartItemsList.size() > 0 ? cartItemsList.size() : 1;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    public List<CartItem> getCartItemsList() {
        return cartItemsList;
    }

    @Override
    public long getItemId(int position) {
        // The product id string is parsed as a long, so an id that is not numeric throws
        // NumberFormatException.
        return Long.parseLong(cartItemsList.get(position).getProduct().getId());
    }

    public CartItem getItem(int position) {
        return cartItemsList.get(position);
    }

    public void removeItem(int position) {
        // This removes by index, not by object, so position must be a valid index into
        // cartItemsList.
        cartItemsList.remove(position);
        // The last row becomes the empty-cart row, so the count stays at 1.
        if (cartItemsList.isEmpty()) {
            notifyItemChanged(position);
            return;
        }
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has items, not on position. Either every row
        // is an item row, or the single row is the empty row.
        if (cartItemsList != null && cartItemsList.size() != 0)
            return ITEM_VIEW;
        else
            return EMPTY_VIEW;
    }

    public void updateItem(String id, int quantity) {
        // This is a linear search by cart item id. Only the first match is updated and redrawn; if
        // no id matches, nothing changes and nothing is notified.
        for (int i = 0; i < cartItemsList.size(); i++) {

            CartItem cartItem = cartItemsList.get(i);

            if (cartItem.getId().equals(id)) {
                cartItem.setQuantity(quantity);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * This uses the same first-match search as updateItem, but it sets the remarks instead of the
     * quantity.
     */
    public void updateRemarkItem(String id, String remarks) {
        for (int i = 0; i < cartItemsList.size(); i++) {

            CartItem cartItem = cartItemsList.get(i);

            if (cartItem.getId().equals(id)) {
                cartItem.setRemarks(remarks);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
