/*
 * Shows products in a RecyclerView through a two-section SectionAdapter. Section 0 holds one
 * CategoryProductViewHolder per product, and section 1 holds a single no-data view only when the
 * list is empty. The section number doubles as the view type, so holder creation, binding and row
 * width all switch on it. Each product is bound with a null shop name and the FROM_PRODUCT_DETAIL
 * flag. Both updateItem methods map an item index in section 0 to an adapter row and request a
 * redraw.
 */
package com.teltator.network.models.response.product;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.globals.Consts;
import com.teltator.interfaces.ProductItemClickListener;
import com.teltator.network.models.response.home.Product;
import com.teltator.viewholders.GenericViewHolder;
import com.teltator.viewholders.category.CategoryProductViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.bratatix.sectionadapter.SectionAdapter;

public class SimilarProductsAdapter extends SectionAdapter {

    /**
     * These values equal the section indexes because getSectionItemViewType returns the section
     * itself, and renumbering them would break that mapping.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_EMPTY = 1;
    /**
     * The caller's list is kept by reference rather than copied, so later edits to it show after a
     * notify call. It must not be null, because the count and update methods use it directly.
     */
    private List<Product> productList;
    private ProductItemClickListener productItemClickListener;
    private int noDataViewID;
    /**
     * Set to null in the constructor and never assigned elsewhere in this class, so bindView
     * always receives null for it.
     */
    private String shopName;

    public SimilarProductsAdapter(Context context, List<Product> categoryProductListResponse, @LayoutRes int noDataViewID, ProductItemClickListener l) {
        super(context);
        this.productList = categoryProductListResponse;
        this.productItemClickListener = l;
        this.noDataViewID = noDataViewID;
        shopName = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Views are inflated with attachToRoot false so that the RecyclerView can attach them
        // itself.
        if (viewType == VIEW_TYPE_ITEM)
            return new CategoryProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_product, parent, false), productItemClickListener);
        else if (viewType == VIEW_TYPE_EMPTY)
            return new GenericViewHolder(LayoutInflater.from(parent.getContext()).inflate(noDataViewID, parent, false));
        return null;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        // Only product rows take data; the no-data view is a static layout, so nothing is bound
        // for section 1.
        int sectionItemViewType = getSectionItemViewType(indexPath.section);
        if (sectionItemViewType == VIEW_TYPE_ITEM)
            ((CategoryProductViewHolder) holder).bindView(productList.get(indexPath.item), indexPath.item, shopName, Consts.FROM_PRODUCT_DETAIL);
    }

    @Override
    public int getSectionItemCount(int section) {
        // For example, three products give counts of 3 and 0, so only products show, while an
        // empty list gives 0 and 1, so only the no-data view shows.
        if (section == 0)
            return productList.size();
        if (section == 1)
            return productList.size() == 0 ? 1 : 0;
        else return 0;
    }

    @Override
    public int getSectionCount() {
        return 2;
    }

    @Override
    public int getSectionItemViewType(int section) {
        return section;
    }

    // Products take half the row width, the empty view takes the full row
    @Override
    public ViewOption getItemViewOption(int itemViewType) {
        if (itemViewType == VIEW_TYPE_ITEM)
            return new ViewOption(2);
        else
            return new ViewOption(1);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void updateItem(int position, Product product) {
        // Positions at or past the end are ignored. The product is passed only as the change
        // payload and the list itself is not modified, so the caller must already have stored the
        // new data.
        if (productList != null && productList.size() > position) {
            // getRowPosition converts this section and item pair into the flat adapter position
            // that notifyItemChanged expects.
            IndexPath indexPath = new IndexPath(0, position);
            notifyItemChanged(getRowPosition(indexPath), product);
        }
    }

    public void updateItem(Review review) {
        // The for-each loop gives no index, so i tracks each product's item index in section 0.
        int i = 0;
        for (Product product : productList) {
            // The loop does not stop at a match, so every product whose id equals the review's id
            // is updated and redrawn.
            if (product.getId().equals(review.getId())) {
                // The product's current-user reviews are replaced by a new one-item list that
                // holds only this review.
                List<Review> reviews = new ArrayList<>();
                reviews.add(review);
                product.setCurrentUserReview(reviews);
                notifyItemChanged(getRowPosition(new IndexPath(0, i)));
            }
            i++;
        }
    }
}
