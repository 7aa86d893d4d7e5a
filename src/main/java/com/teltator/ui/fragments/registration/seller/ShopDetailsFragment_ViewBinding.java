/*
 * Connects ShopDetailsFragment's fields to views in its inflated layout and wires two click
 * handlers, then undoes both in unbind. The constructor assigns each field from a required lookup
 * under source, casting it to its declared type. It then attaches debounced listeners to two
 * clickable views that call methods on the fragment. Those two views are kept in this object's own
 * fields, because the fragment has no field for them, and unbind needs them to remove the
 * listeners. unbind clears the fragment's view fields and then detaches both listeners. It may be
 * called only once per binding.
 */
package com.teltator.ui.fragments.registration.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

public class ShopDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    private ShopDetailsFragment target;

    /**
     * Kept here only so unbind can reach these views again and clear their click listeners.
     */
    private View llUploadStoreImageView;
    private View btnRegisterSellerView;

    @UiThread
    public ShopDetailsFragment_ViewBinding(final ShopDetailsFragment target, View source) {
        this.target = target;

        // One local, reused for both clickable views in turn.
        View view;
        // Each lookup throws if its id is absent from source or the view is not of the given
        // class. The quoted name only labels the error message. Because of this, the layout must
        // contain every one of these ids.
        target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", ScrollView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", CustomEditText.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", CustomEditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", CustomEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", CustomEditText.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", CustomEditText.class);
        target.etShopDesc = Utils.findRequiredViewAsType(source, R.id.etShopDesc, "field 'etShopDesc'", CustomEditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", CustomEditText.class);
        target.etMinOrderAmount = Utils.findRequiredViewAsType(source, R.id.etMinOrderAmount, "field 'etMinOrderAmount'", CustomEditText.class);
        target.etCostSameCity = Utils.findRequiredViewAsType(source, R.id.etCostSameCity, "field 'etCostSameCity'", CustomEditText.class);
        target.etCostDifferentCity = Utils.findRequiredViewAsType(source, R.id.etCostDifferentCity, "field 'etCostDifferentCity'", CustomEditText.class);
        target.etCostDifferentCountry = Utils.findRequiredViewAsType(source, R.id.etCostDifferentCountry, "field 'etCostDifferentCountry'", CustomEditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
        target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tvConfirmPassword, "field 'tvConfirmPassword'", TextView.class);
        target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
        target.pvCountyPicker = Utils.findRequiredViewAsType(source, R.id.pvCountyPicker, "field 'pvCountyPicker'", PickerView.class);
        target.pvCityPicker = Utils.findRequiredViewAsType(source, R.id.pvCityPicker, "field 'pvCityPicker'", PickerView.class);
        target.pvCostSameCity = Utils.findRequiredViewAsType(source, R.id.pvCostSameCity, "field 'pvCostSameCity'", PickerView.class);
        target.pvCostDifferentCity = Utils.findRequiredViewAsType(source, R.id.pvCostDifferentCity, "field 'pvCostDifferentCity'", PickerView.class);
        target.pvCostDifferentCountry = Utils.findRequiredViewAsType(source, R.id.pvCostDifferentCountry, "field 'pvCostDifferentCountry'", PickerView.class);
        target.ivSellerLogo = Utils.findRequiredViewAsType(source, R.id.ivSellerLogo, "field 'ivSellerLogo'", ImageView.class);
        target.pvShopCategory = Utils.findRequiredViewAsType(source, R.id.pvShopCategory, "field 'pvShopCategory'", PickerView.class);
        target.scSameCity = Utils.findRequiredViewAsType(source, R.id.scSameCity, "field 'scSameCity'", SwitchCompat.class);
        target.scDifferentCity = Utils.findRequiredViewAsType(source, R.id.scDifferentCity, "field 'scDifferentCity'", SwitchCompat.class);
        target.scDifferentCountry = Utils.findRequiredViewAsType(source, R.id.scDifferentCountry, "field 'scDifferentCountry'", SwitchCompat.class);
        target.rlSameCity = Utils.findRequiredViewAsType(source, R.id.rlSameCity, "field 'rlSameCity'", RelativeLayout.class);
        target.rlDifferentCity = Utils.findRequiredViewAsType(source, R.id.rlDifferentCity, "field 'rlDifferentCity'", RelativeLayout.class);
        target.rlDifferentCountry = Utils.findRequiredViewAsType(source, R.id.rlDifferentCountry, "field 'rlDifferentCountry'", RelativeLayout.class);
        // A plain findRequiredView, without a cast, is enough here because only setOnClickListener
        // is needed. The quoted text names the handler for the error message.
        view = Utils.findRequiredView(source, R.id.llUploadStoreImage, "method 'llUploadStoreImageClicked'");
        llUploadStoreImageView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is the final constructor parameter captured by the listener. The call
                // keeps working even after this.target is nulled, until unbind removes the
                // listener.
                target.llUploadStoreImageClicked();
            }
        });
        // Same pattern as above: the register button's clicks go, debounced, to
        // btnRegisterSellerClicked.
        view = Utils.findRequiredView(source, R.id.btnRegisterSeller, "method 'btnRegisterSellerClicked'");
        btnRegisterSellerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnRegisterSellerClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsFragment target = this.target;
        // Reading target into a local first lets the guard run before anything is cleared, so a
        // repeat call changes nothing and only throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a layout it no longer shows.
        // Any later use of these fields before a new bind would hit null.
        target.svParentScrollView = null;
        target.etEmail = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.etShopName = null;
        target.etShopDesc = null;
        target.etPhoneNumber = null;
        target.etMinOrderAmount = null;
        target.etCostSameCity = null;
        target.etCostDifferentCity = null;
        target.etCostDifferentCountry = null;
        target.tvPhone = null;
        target.tvPassword = null;
        target.tvConfirmPassword = null;
        target.tvLastName = null;
        target.tvEmail = null;
        target.tvFirstName = null;
        target.pvCountyPicker = null;
        target.pvCityPicker = null;
        target.pvCostSameCity = null;
        target.pvCostDifferentCity = null;
        target.pvCostDifferentCountry = null;
        target.ivSellerLogo = null;
        target.pvShopCategory = null;
        target.scSameCity = null;
        target.scDifferentCity = null;
        target.scDifferentCountry = null;
        target.rlSameCity = null;
        target.rlDifferentCity = null;
        target.rlDifferentCountry = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment. The stored view is then released too.
        llUploadStoreImageView.setOnClickListener(null);
        llUploadStoreImageView = null;
        btnRegisterSellerView.setOnClickListener(null);
        btnRegisterSellerView = null;
    }
}
