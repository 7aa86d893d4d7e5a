/*
 * Shows products as three sections of a SectionAdapter: one row per product, then a single loader
 * row while loading, then a single empty view once loading is done with no products. The section
 * index also serves as the view type, and that type picks the layout in onCreateItemHolder.
 * Loading starts true. appendItems adds a page and ends loading, clear empties the list and
 * restarts loading, and setLoading toggles the loader in between. Both updateItem methods refresh
 * single product rows by mapping a list index to its row position.
 */
package com.teltator.adapters.category;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.globals.Consts;
import com.teltator.interfaces.ProductItemClickListener;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.product.Review;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.category.CategoryProductViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.bratatix.sectionadapter.SectionAdapter;

public class CategoryProductsAdapter extends SectionAdapter {
    /**
     * These values equal the section indexes, because getSectionItemViewType returns the section
     * itself.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    private List<Product> productList;
    private ProductItemClickListener productItemClickListener;
    /**
     * Starts true, so a new adapter shows the loader rather than the empty view before the first
     * page arrives.
     */
    private boolean isLoading;
    private int noDataViewID;
    private String shopName;

    public CategoryProductsAdapter(Context context, List<Product> productList, @LayoutRes int noDataViewID, ProductItemClickListener productItemClickListener) {
        super(context);
        this.isLoading = true;
        this.productList = productList;
        this.productItemClickListener = productItemClickListener;
        this.noDataViewID = noDataViewID;
        shopName = null;
    }

    public CategoryProductsAdapter(Context context, List<Product> productList, @LayoutRes int noDataViewID, ProductItemClickListener productItemClickListener, String shopName) {
        this(context, productList, noDataViewID, productItemClickListener);
        this.shopName = shopName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int type) {
        if (type == VIEW_TYPE_ITEM)
            return new CategoryProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_product, parent, false), productItemClickListener);
        else if (type == VIEW_TYPE_PROGRESS)
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loader, parent, false));
        else if (type == VIEW_TYPE_EMPTY)
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(noDataViewID, parent, false));
        // Any type other than the three constants gets null.
        return null;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath ip) {
        // Only product rows need data; the loader and empty rows are fixed layouts.
        if (getSectionItemViewType(ip.section) == VIEW_TYPE_ITEM) {
            ((CategoryProductViewHolder) holder).bindView(productList.get(ip.item), ip.item, shopName, Consts.FROM_CATEGORY_PRODUCTS);
        }

    }

    @Override
    public int getSectionCount() {
        return 3;
    }

    @Override
    public int getSectionItemCount(int i) {
        // Example: 5 products while loading give 5, 1 and 0 rows for the three sections, and 0
        // products after loading give 0, 0 and 1.
        if (i == 0) {
            return productList.size();
        } else if (i == 1) {
            return isLoading ? 1 : 0;
        } else if (i == 2) {
            return (productList.size() != 0 || isLoading) ? 0 : 1;
        } else {
            return 0;
        }
    }

    /**
     * Products are added into the list passed to the constructor, so the caller's list grows too.
     */
    public void appendItems(List<Product> products) {
        productList.addAll(products);
        // The loader goes away; the empty view shows if nothing arrived at all. Every page gets a
        // full refresh, as a later page may fill the old last row or add no row at all.
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * This also empties the caller's list; the loader shows, and the empty view stays hidden until
     * loading ends.
     */
    public void clear() {
        isLoading = true;
        productList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewOption getItemViewOption(int section) {
        if (section == 0)
            return new ViewOption(VIEW_TYPE_EMPTY);
        else
            return new ViewOption(VIEW_TYPE_PROGRESS);
    }

    /**
     * Toggles the loader row that follows the products' rows. With no products the loader and the
     * empty view swap places, so the whole list is refreshed.
     */
    public void setLoading(boolean isLoading) {
        // When the state is already as requested, no notification is sent.
        if (this.isLoading == isLoading)
            return;
        this.isLoading = isLoading;
        if (productList.size() == 0)
            notifyDataSetChanged();
        else if (isLoading)
            notifyItemInserted(getRowPosition(new IndexPath(1, 0)));
        else
            notifyItemRemoved(getRowPosition(new IndexPath(1, 0)));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getSectionItemViewType(int section) {
        return section;
    }

    /**
     * The product is not stored; it goes only as the change payload, so the row's holder has to
     * apply it. A null list or an index at or past the end is ignored.
     */
    public void updateItem(int index, Product product) {
        if (productList != null && productList.size() > index) {
            notifyItemChanged(getRowPosition(new IndexPath(0, index)), product);
        }
    }

    /**
     * Products are matched by comparing each product's id with the review's getId(). Each match
     * gets a one-element list holding this review as the current user's review, and its row is
     * refreshed. The loop keeps going after a match, so duplicate ids all update; a match at the
     * third product refreshes IndexPath(0, 2).
     */
    public void updateItem(Review review) {
        int itemIndex = 0;
        for (Product product : productList) {
            if (product.getId().equals(review.getId())) {
                List<Review> reviewList = new ArrayList<>();
                reviewList.add(review);
                product.setCurrentUserReview(reviewList);
                notifyItemChanged(getRowPosition(new IndexPath(0, itemIndex)));
            }
            itemIndex = itemIndex + 1;
        }
    }
}
