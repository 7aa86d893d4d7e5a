/*
 * Connects SellerPackageFragment's five view fields to views in an inflated layout, and clears
 * them again. The constructor looks up each id under source, casts the view and assigns it. unbind
 * sets the same fields back to null and forgets the target.
 */
package com.teltator.ui.fragments.registration.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SellerPackageFragment_ViewBinding implements Unbinder {
    private SellerPackageFragment target;

    @UiThread
    public SellerPackageFragment_ViewBinding(SellerPackageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used only in that error message.
        target.rvPackageDetails = Utils.findRequiredViewAsType(source, R.id.rvPackageDetails, "field 'rvPackageDetails'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tvPackagePrice, "field 'tvPackagePrice'", TextView.class);
        target.tvPackagePeriod = Utils.findRequiredViewAsType(source, R.id.tvPackagePeriod, "field 'tvPackagePeriod'", TextView.class);
        target.llPackageContainer = Utils.findRequiredViewAsType(source, R.id.llPackageContainer, "field 'llPackageContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellerPackageFragment target = this.target;
        // A second unbind finds target already null and throws, because the target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPackageDetails = null;
        target.tvTotalPrice = null;
        target.tvPackagePrice = null;
        target.tvPackagePeriod = null;
        target.llPackageContainer = null;
    }
}
