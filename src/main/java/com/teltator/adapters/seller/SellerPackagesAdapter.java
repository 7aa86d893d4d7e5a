/*
 * Builds one ViewPager page per seller package. Each page shows price, total, period and a fixed
 * currency string, tints its container, total and button from the package's color string, and
 * nests a SellerPackageDetailsAdapter list of the package's details. The screen type passed in
 * decides what the join button does, and the fragment receives the dashboard's API call. Pages are
 * their own keys: instantiateItem adds and returns the inflated view, and destroyItem removes that
 * same object.
 */
package com.teltator.adapters.seller;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.R;
import com.teltator.globals.Consts;
import com.teltator.globals.Utils;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.seller.SellerPackage;
import com.teltator.ui.activities.registration.seller.RegistrationSellerActivity;
import com.teltator.ui.fragments.registration.seller.PackageSelectionFragment;

import java.util.List;

public class SellerPackagesAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<SellerPackage> sellerPackageList;
    /**
     * Must not be null, since the click handler calls equals on it.
     */
    private Byte from;
    private PackageSelectionFragment fragment;

    public SellerPackagesAdapter(Context context, List<SellerPackage> sellerPackageList, Byte screenType, PackageSelectionFragment fragment) {
        this.context = context;
        this.mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sellerPackageList = sellerPackageList;
        this.from = screenType;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return sellerPackageList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        View view = mLayoutInflater.inflate(R.layout.item_seller_packages_with_details, container, false);
        LinearLayout llPackageContainer = (LinearLayout) view.findViewById(R.id.llPackageContainer);
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tvTotalPrice);
        TextView tvPackagePrice = (TextView) view.findViewById(R.id.tvPackagePrice);
        TextView tvPackagePeriod = (TextView) view.findViewById(R.id.tvPackagePeriod);
        TextView tvCurrency = (TextView) view.findViewById(R.id.tvCurrency);
        Button btnJoinNow = (Button) view.findViewById(R.id.btnJoinNow);
        RecyclerView rvPackageDetails = (RecyclerView) view.findViewById(R.id.rvPackageDetails);
        // Premium users see the upgrade text on the button; others keep the layout's own text.
        if(UserManager.getInstance().isPremiumUser()) {
            btnJoinNow.setText(context.getString(R.string.upgrade_now));
        }
        SellerPackage sellerPackage = sellerPackageList.get(position);
        tvPackagePrice.setText(sellerPackage.getPrice());
        tvTotalPrice.setText(sellerPackage.getTotal());
        tvPackagePeriod.setText(sellerPackage.getPeriod());
        tvCurrency.setText(context.getString(R.string.aed));

        rvPackageDetails.setHasFixedSize(true);
        rvPackageDetails.setNestedScrollingEnabled(true);
        rvPackageDetails.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Each page gets its own details adapter over this package's detail list.
        SellerPackageDetailsAdapter sellerPackageDetailsAdapter = new SellerPackageDetailsAdapter(sellerPackage.getDetails());
        rvPackageDetails.setAdapter(sellerPackageDetailsAdapter);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // package color must be a valid color string such as #RRGGBB.
        llPackageContainer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(sellerPackage.getColor())));
        btnJoinNow.setTextColor(ColorStateList.valueOf(Color.parseColor(sellerPackage.getColor())));
        // The total price uses the shade Utils.getDarknessColor derives from the package color,
        // while the container and the button text use the color as is.
        tvTotalPrice.setBackgroundTintList(ColorStateList.valueOf(Utils.getDarknessColor(Color.parseColor(sellerPackage.getColor()))));

        // A dashboard screen calls the API with the package id. A sells-on-Teltator screen opens
        // registration. Any other screen type does nothing.
        btnJoinNow.setOnClickListener(v -> {
            if (from.equals(Consts.FROM_SELLER_DASHBOARD)) {
                fragment.callApi(sellerPackage.getId());
            }
            if (from.equals(Consts.FROM_SELLS_ON_TELTATOR)) {
                RegistrationSellerActivity.start(context, sellerPackage);
            }
        });
        // A PagerAdapter must add the page to the container itself; the pager does not do it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page returned by instantiateItem; the cast expects the layout root to be a
        // LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the very view instantiateItem returned, since that view is used as the
        // page key.
        return view == object;
    }
}
