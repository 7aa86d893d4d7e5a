/*
 * Feeds a list of ProductImage objects into a RecyclerView, one row_additional_images row per
 * image. Each AdditionalImagesViewHolder gets the shared listener when it is created, and gets the
 * image value and its position when it is bound.
 */
package com.teltator.adapters.seller_dashboard.addProduct;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.ProductImage;
import com.teltator.viewholders.seller_dashboard.add_product.AdditionalImagesViewHolder;

import java.util.List;

public class AdditionalmagesAdapter extends RecyclerView.Adapter<AdditionalImagesViewHolder> {
    private List<ProductImage> images;
    private RecycleViewListener recycleViewListener;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are what
     * the adapter reads.
     */
    public AdditionalmagesAdapter(List<ProductImage> images, RecycleViewListener recycleViewListener) {
        this.images = images;
        this.recycleViewListener = recycleViewListener;
    }

    @NonNull
    @Override
    public AdditionalImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdditionalImagesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_additional_images, parent, false), recycleViewListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalImagesViewHolder holder, int position) {
        // Passes the holder the image field of the entry rather than the whole ProductImage. A
        // position equal to the list size would pass null instead.
        holder.bindView(position == images.size() ? null : images.get(position).getImage(), position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
