/*
 * Builds the home screen's popular-now sections, one fragment_popular_now row per Products entry.
 * Each bind fills the category title, then sets up as many as three nested lists: a horizontal
 * product row driven by PopularNowAdapter, and vertical banner lists above and below it driven by
 * PopularBannersAdapter. A nested list is hidden when its data is null or empty. The see-all
 * button opens CategoryProductsActivity for that entry's category id and name, using the Context
 * passed in at construction.
 */
package com.teltator.adapters.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teltator.R;
import com.teltator.network.models.response.home.HomeTest.Products;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.custom.CustomLinearLayoutManager;
import com.teltator.ui.custom.GravitySnapHelper;

import java.util.List;

public class PopularNowProductsAdapter extends RecyclerView.Adapter<PopularNowProductsAdapter.PopularProductsViewHolder> {

    /**
     * One entry per section; it must be non-null, as getItemCount reads its size directly.
     */
    private List<Products> productsModels;

    /**
     * Used only to start CategoryProductsActivity from the see-all button.
     */
    private Context context;

    public PopularNowProductsAdapter(List<Products> productsModels, Context context) {
        this.productsModels = productsModels;
        this.context = context;
    }

    @Override
    public PopularProductsViewHolder onCreateViewHolder(ViewGroup container, int itemType) {
        View view = (LayoutInflater.from(container.getContext())).inflate(R.layout.fragment_popular_now, container, false);
        return new PopularProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PopularProductsViewHolder holder, final int position) {
        // Binding rebuilds all three nested lists from the current entry, so a recycled holder
        // shows only this entry's products and banners.
        setData(holder, productsModels.get(position), position);

        holder.btnSeeAllPopularNow.setTag(position);
        holder.btnSeeAllPopularNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and name are read at click time using the position captured at bind, and
                // the id goes through String.valueOf before being handed to the activity.
                String mCatId = String.valueOf(productsModels.get(position).getCategoryId());
                String mTitle = productsModels.get(position).getCategoryName();
                CategoryProductsActivity.start(context, mCatId, mTitle, null,
                        true, null);
            }
        });
    }

    private void setData(PopularProductsViewHolder holder, Products products, int currentPosition) {

        setTextualData(holder.tvTitle, products.getCategoryName());

        // The product row is shown only for a non-null, non-empty list; otherwise the no-items
        // text takes its place, so the two are never visible together.
        if (products.getProductData() != null && !(products.getProductData().size() == 0)) {
            holder.rvPopularNow.setVisibility(View.VISIBLE);
            holder.tvNoItems.setVisibility(View.GONE);

            // A new layout manager and adapter are created on every bind of the section; a snap
            // helper is attached only if the row has none yet.
            holder.rvPopularNow.setLayoutManager(new CustomLinearLayoutManager(holder.rvPopularNow.getContext(), LinearLayoutManager.HORIZONTAL, false));
            PopularNowAdapter popularNowAdapter = new PopularNowAdapter(products.getProductData());
            // With nested scrolling off, this inner row does not dispatch nested scroll events to
            // its scrolling parent.
            holder.rvPopularNow.setNestedScrollingEnabled(false);


            // SnapHelper.attachToRecyclerView throws IllegalStateException when the view already
            // has an OnFlingListener, so a recycled row that already has a helper skips this step.
            if (holder.rvPopularNow.getOnFlingListener() == null) {
                GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
                snapHelper.attachToRecyclerView(holder.rvPopularNow);
            }

            holder.rvPopularNow.setAdapter(popularNowAdapter);

        } else {
            holder.rvPopularNow.setVisibility(View.GONE);
            holder.tvNoItems.setVisibility(View.VISIBLE);
        }


        // Banners above the products are shown in a vertical list only when present; unlike the
        // product row, there is no empty-state text.
        if (products.getBeforeProductsBanners() != null && !(products.getBeforeProductsBanners().size() == 0)) {
            holder.rvPopularBeforeBanners.setVisibility(View.VISIBLE);

            holder.rvPopularBeforeBanners.setLayoutManager(new LinearLayoutManager(holder.rvPopularBeforeBanners.getContext(), LinearLayoutManager.VERTICAL, false));
            PopularBannersAdapter beforeBannersPopularNowAdapter = new PopularBannersAdapter(products.getBeforeProductsBanners());
            holder.rvPopularBeforeBanners.setNestedScrollingEnabled(false);

            holder.rvPopularBeforeBanners.setAdapter(beforeBannersPopularNowAdapter);
        } else {
            holder.rvPopularBeforeBanners.setVisibility(View.GONE);
        }

        // Banners below the products follow the same rule.
        if (products.getAfterProductsBanners() != null && !(products.getAfterProductsBanners().size() == 0)) {
            holder.rvPopularAfterBanners.setVisibility(View.VISIBLE);
            holder.rvPopularAfterBanners.setLayoutManager(new LinearLayoutManager(holder.rvPopularAfterBanners.getContext(), LinearLayoutManager.VERTICAL, false));
            PopularBannersAdapter afterBannersPopularNowAdapter = new PopularBannersAdapter(products.getAfterProductsBanners());
            holder.rvPopularAfterBanners.setNestedScrollingEnabled(false);
            holder.rvPopularAfterBanners.setAdapter(afterBannersPopularNowAdapter);
        } else {
            holder.rvPopularAfterBanners.setVisibility(View.GONE);
        }

    }


    /* Shows "" (empty string) when the text is null or empty, else the text itself */
    private void setTextualData(TextView textView, String text) {
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows nothing.
        return productsModels.size();
    }

    /**
     * Holds the views looked up once per inflated row, so setData can reuse them on every rebind.
     */
    class PopularProductsViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView rvPopularNow;
        private RecyclerView rvPopularBeforeBanners;
        private RecyclerView rvPopularAfterBanners;
        TextView tvNoItems;
        Button btnSeeAllPopularNow;

        PopularProductsViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            rvPopularNow = view.findViewById(R.id.rvPopularNow);
            rvPopularBeforeBanners = view.findViewById(R.id.rvPopularBeforeBanners);
            rvPopularAfterBanners = view.findViewById(R.id.rvPopularAfterBanners);
            tvNoItems = view.findViewById(R.id.tvNoItems);
            btnSeeAllPopularNow = view.findViewById(R.id.btnSeeAllPopularNow);
        }
    }
}
