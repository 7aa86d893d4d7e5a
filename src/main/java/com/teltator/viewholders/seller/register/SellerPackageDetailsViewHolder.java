/*
 * Shows one package detail line in a list: bindView puts the package name into the description
 * text and hides the separator under the last row.
 */
package com.teltator.viewholders.seller.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.network.models.response.seller.PackageDetails;

public class SellerPackageDetailsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvPackageDescription)
    TextView tvPackageDescription;
    @BindView(R.id.vSeparator)
    View vSeparator;
    public SellerPackageDetailsViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; they stay null until this returns.
        ButterKnife.bind(this, itemView);
    }
    public void bindView(PackageDetails packageDetails, boolean isLast) {
        tvPackageDescription.setText(packageDetails.getName());
        if (isLast){
            // INVISIBLE rather than GONE, so the last row keeps the separator's space and matches
            // the other rows in height.
            vSeparator.setVisibility(View.INVISIBLE);
        } else {
            vSeparator.setVisibility(View.VISIBLE);
        }
    }
}
