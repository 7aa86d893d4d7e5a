/*
 * Feeds a sectioned RecyclerView list of a seller's products through three sections, and each
 * section's index is also its view type: the products, one loading row while isLoading is true,
 * and one empty-state row only when no products are held and loading has finished. Callers drive
 * the state: clear() resets to loading with no products, appendItems adds a page, setLoading
 * toggles the loading row, and removeItem drops one product. The product list is the caller's own
 * list object, so these calls change it in place, and product rows receive the shared swipe item
 * manager and the swipe listener.
 */
package com.teltator.adapters.seller_dashboard.my_products;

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
import com.teltator.network.models.response.sellerMyProducts.ProductData;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.seller_dashboard.ProductListViewHolder;

import java.util.List;

import org.bratatix.sectionadapter.SectionAdapter;

public class ProductListAdapter extends SectionAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    /**
     * This is the same list object passed to the constructor and returned by getProductList, and
     * appendItems, clear and removeItem all mutate it.
     */
    private List<ProductData> productList;
    private SwipeItemRecyclerMangerImpl mItemManger;

    /**
     * Starts true so a fresh adapter shows the loading row, not the empty row, before the first
     * page arrives.
     */
    private boolean isLoading = true;

    private RecycleViewSwipeListener recycleViewSwipeListener;

    public ProductListAdapter(Context context, List<ProductData> sellerProductList, RecycleViewSwipeListener recycleViewSwipeListener) {
        super (context);

        this.productList = sellerProductList;

        this.recycleViewSwipeListener = recycleViewSwipeListener;

        mItemManger = new SwipeItemRecyclerMangerImpl(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int itemViewType) {
        // View types equal section indexes, since getSectionItemViewType returns the section; a
        // type outside 0 to 2 yields null.
        if(itemViewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_products, parent, false);
            return new ProductListViewHolder(view, mItemManger, recycleViewSwipeListener);
        } else if(itemViewType == VIEW_TYPE_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loader, parent, false);
            return new GenericViewHolder(view);
        } else if(itemViewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_products_list, parent, false);
            return new GenericViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, SectionAdapter.IndexPath indexPath) {
        // The type comes from the section, so only section 0 rows are bound, and indexPath.item is
        // then an index into productList; loading and empty rows keep their inflated layouts.
        int viewType = getSectionItemViewType(indexPath.section);
        if(viewType == VIEW_TYPE_ITEM)
            ((ProductListViewHolder) holder).bindView(productList.get(indexPath.item), indexPath.item);
    }

    @Override
    public int getSectionCount () {
        return 3; // 0 items section - 1 loading section - 2 empty view section
    }

    @Override
    public int getSectionItemCount(int section) {
        if(section == 0)
            return productList.size();
        else if(section == 1)
            return isLoading ? 1 : 0;
        else if(section == 2)
            return (productList.size() == 0 && !isLoading) ? 1 : 0;
        else
            return 0;
    }

    @Override
    public int getSectionItemViewType(int section) {
        return section;
    }

    /**
     * Always ends loading. The whole list is refreshed, because the loading row goes away and the
     * new products, or the empty row, take its place.
     */
    public void appendItems(List<ProductData> list) {
        productList.addAll (list);
        isLoading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        isLoading = true;
        productList.clear();
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        // Returning early when nothing changed keeps a second insert or remove from being
        // announced for the same row.
        if (isLoading == loading)
            return;
        isLoading = loading;
        // With no products the loading row trades places with the empty row, so everything is
        // refreshed; otherwise the loading row sits at position productList.size(), so with 5
        // products it is inserted or removed at 5.
        if(productList.size() == 0)
            notifyDataSetChanged();
        else if(loading)
            notifyItemInserted(productList.size());
        else
            notifyItemRemoved(productList.size());
    }

    @Override
    public long getItemId(int position) {
        // Positions past the products, meaning the loading or empty row, get id 0: with 3
        // products, position 3 gives 2 < 3 and so 0.
        return (productList == null || productList.size() - 1 < position) ? 0 : productList.get(position).getId();
    }

    public List<ProductData> getProductList() {
        return productList;
    }

    public void removeItem(int pos)  {
        productList.remove(pos);
        notifyItemRemoved(pos);
        // Removing the last product while not loading makes section 2 count 1, so the empty row
        // appears at position 0 and must be announced: with one product, removeItem(0) removes
        // position 0 and then inserts there.
        if (productList.isEmpty() && !isLoading)
            notifyItemInserted(0);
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

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns 0 while no products are held, when only the loading or empty row can show, and
        // the swipeLayout id otherwise.
        return (productList == null || productList.isEmpty()) ? 0 : R.id.swipeLayout;
    }
}
