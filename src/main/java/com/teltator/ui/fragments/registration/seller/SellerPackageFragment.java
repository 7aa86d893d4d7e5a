/*
 * Shows one seller package (price, total, period, a colour tint and a list of detail rows) inside
 * a fragment. The package can arrive in the fragment arguments, read in onCreate, or later through
 * update(Bundle). setSellerPackage stores it and fills the views straight away only if they are
 * already bound. onViewCreated covers the other order, where the package came before the views
 * existed. Either way, fillPackageData runs only once the bound view fields are set.
 */
package com.teltator.ui.fragments.registration.seller;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.seller.SellerPackageDetailsAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.network.models.response.seller.SellerPackage;

public class SellerPackageFragment extends BaseFragment {

    /**
     * Key under which a Parcelable SellerPackage is expected, both in the fragment arguments and
     * in bundles passed to update.
     */
    public static final String KEY_FINAL_PACKAGE = "KEY_FINAL_PACKAGE";

    @BindView(R.id.rvPackageDetails)
    RecyclerView rvPackageDetails;

    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.tvPackagePrice)
    TextView tvPackagePrice;

    @BindView(R.id.tvPackagePeriod)
    TextView tvPackagePeriod;

    @BindView(R.id.llPackageContainer)
    LinearLayout llPackageContainer;

    private SellerPackage sellerPackage;


    @Override
    public void update(Bundle bundle) {
        // A bundle without this key is ignored, so the current package and its display stay as
        // they are.
        if (bundle.containsKey(KEY_FINAL_PACKAGE)) {
            setSellerPackage((SellerPackage) bundle.getParcelable(KEY_FINAL_PACKAGE));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_seller_package, container, false);
        // Assigns the @BindView fields from the inflated layout. Until this runs, tvPackagePrice
        // is null, which is what setSellerPackage checks.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getParcelable returns null when the key is absent. In onCreate the views are not
            // bound yet, so this only stores the value, and onViewCreated skips a null package.
            setSellerPackage((SellerPackage) getArguments().getParcelable(KEY_FINAL_PACKAGE));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A package set in onCreate is shown once the views are bound
        if (sellerPackage != null) {
            fillPackageData();
        }
    }

    private void fillPackageData(){
        tvPackagePrice.setText(sellerPackage.getPrice());
        tvTotalPrice.setText(sellerPackage.getTotal());
        tvPackagePeriod.setText(sellerPackage.getPeriod());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The same
        // colour tints the container, and a darker version from Utils.getDarknessColor tints the
        // total price.
        llPackageContainer.setBackgroundTintList(
                ColorStateList.valueOf(
                        Color.parseColor(sellerPackage.getColor())
                )
        );
        tvTotalPrice.setBackgroundTintList(
                ColorStateList.valueOf(
                        Utils.getDarknessColor(
                                Color.parseColor(sellerPackage.getColor())
                        )
                )
        );
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling by itself.
        rvPackageDetails.setHasFixedSize(true);
        rvPackageDetails.setNestedScrollingEnabled(false);
        rvPackageDetails.setLayoutManager(new LinearLayoutManager(getContext()));

        // A new adapter is built on every fill, so a later update replaces the detail rows rather
        // than adding to them.
        SellerPackageDetailsAdapter sellerPackageDetailsAdapter = new SellerPackageDetailsAdapter(sellerPackage.getDetails());
        rvPackageDetails.setAdapter(sellerPackageDetailsAdapter);
    }

    private void setSellerPackage(SellerPackage selectedSellerPackage) {
        this.sellerPackage = selectedSellerPackage;
        // Views are only bound after onCreateView has run
        if (tvPackagePrice != null) {
            fillPackageData();
        }
    }
}
