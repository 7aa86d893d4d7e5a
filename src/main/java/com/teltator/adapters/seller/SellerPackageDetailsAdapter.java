/*
 * Lists the detail rows of one seller package in a RecyclerView, handing each PackageDetails to
 * its view holder along with whether it is the final row.
 */
package com.teltator.adapters.seller;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.network.models.response.seller.PackageDetails;
import com.teltator.viewholders.seller.register.SellerPackageDetailsViewHolder;

import java.util.List;

public class SellerPackageDetailsAdapter extends RecyclerView.Adapter<SellerPackageDetailsViewHolder> {

    List<PackageDetails> packageDetails;

    public SellerPackageDetailsAdapter(List<PackageDetails> packageDetails) {
        this.packageDetails = packageDetails;
    }

    @NonNull
    @Override
    public SellerPackageDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_package_details, parent, false);
        return new SellerPackageDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SellerPackageDetailsViewHolder holder, int position) {
        // The flag is true only at index size - 1, so for a 4-row list it is true at position 3
        // and false at 0 to 2, telling the holder which row is last.
        holder.bindView(packageDetails.get(position), (packageDetails.size() - 1) == position);
    }

    @Override
    public int getItemCount() {
        return packageDetails.size();
    }
}
