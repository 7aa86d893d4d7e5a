/*
 * Wires an AddProductFragment to the views of an inflated layout: the constructor looks up each
 * view by id, stores it in the fragment's fields and attaches click handlers to the product image,
 * add-product button and additional-images button. Those three views are also kept here, so unbind
 * can later detach their listeners. unbind reverses the constructor by nulling every fragment
 * field and removing the listeners. It may run only once per binding, and the fragment must not
 * use its view fields after it.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddProductFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private AddProductFragment target;

  /**
   * Kept separately because unbind nulls target.ivProduct before it removes this view's listener.
   */
  private View productImageView;

  private View addProductButtonView;

  private View additionalImagesView;

  @UiThread
  public AddProductFragment_ViewBinding(final AddProductFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must supply every one of these views.
    target.pvProductCategory = Utils.findRequiredViewAsType(source, R.id.pvProductCategory, "field 'pvProductCategory'", PickerView.class);
    target.pvProductPrice = Utils.findRequiredViewAsType(source, R.id.pvProductPrice, "field 'pvProductPrice'", PickerView.class);
    target.pvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.pvDiscountPrice, "field 'pvDiscountPrice'", PickerView.class);
    target.pvProductStatus = Utils.findRequiredViewAsType(source, R.id.pvProductStatus, "field 'pvProductStatus'", PickerView.class);
    target.etProductNameEnglish = Utils.findRequiredViewAsType(source, R.id.etProductNameEnglish, "field 'etProductNameEnglish'", CustomEditText.class);
    target.etEnglishDesc = Utils.findRequiredViewAsType(source, R.id.etEnglishDesc, "field 'etEnglishDesc'", CustomEditText.class);
    target.etProductNameArabic = Utils.findRequiredViewAsType(source, R.id.etProductNameArabic, "field 'etProductNameArabic'", CustomEditText.class);
    target.etArabicDesc = Utils.findRequiredViewAsType(source, R.id.etArabicDesc, "field 'etArabicDesc'", CustomEditText.class);
    target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.etProductPrice, "field 'etProductPrice'", CustomEditText.class);
    target.etDiscountPrice = Utils.findRequiredViewAsType(source, R.id.etDiscountPrice, "field 'etDiscountPrice'", CustomEditText.class);
    target.etDaysToDeliver = Utils.findRequiredViewAsType(source, R.id.etDaysToDeliver, "field 'etDaysToDeliver'", CustomEditText.class);
    // The description text appears only in the lookup error and names both the field and the click
    // method that depend on this view.
    view = Utils.findRequiredView(source, R.id.ivProduct, "field 'ivProduct' and method 'uploadProductImageClicked'");
    target.ivProduct = Utils.castView(view, R.id.ivProduct, "field 'ivProduct'", CircleImageView.class);
    productImageView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a fast double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadProductImageClicked();
      }
    });
    // Same pattern as the product image: look up, cast, keep the view, then attach a debounced
    // handler.
    view = Utils.findRequiredView(source, R.id.btnAddProduct, "field 'btnAddProduct' and method 'btnAddProductClicked'");
    target.btnAddProduct = Utils.castView(view, R.id.btnAddProduct, "field 'btnAddProduct'", Button.class);
    addProductButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdditionalImages, "field 'ivAdditionalImages' and method 'uploadAdditionalImagesClicked'");
    target.ivAdditionalImages = Utils.castView(view, R.id.ivAdditionalImages, "field 'ivAdditionalImages'", ImageButton.class);
    additionalImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadAdditionalImagesClicked();
      }
    });
    // These two views only fill fields and get no listeners, so unbind just nulls them.
    target.rvAdditionalImages = Utils.findRequiredViewAsType(source, R.id.rvAdditionalImages, "field 'rvAdditionalImages'", RecyclerView.class);
    target.llAdditionalImages = Utils.findRequiredViewAsType(source, R.id.llAdditionalImages, "field 'llAdditionalImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductFragment target = this.target;
    // A second unbind fails here instead of hitting null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure later in this method still leaves the binding marked as unbound.
    this.target = null;

    target.pvProductCategory = null;
    target.pvProductPrice = null;
    target.pvDiscountPrice = null;
    target.pvProductStatus = null;
    target.etProductNameEnglish = null;
    target.etEnglishDesc = null;
    target.etProductNameArabic = null;
    target.etArabicDesc = null;
    target.etProductPrice = null;
    target.etDiscountPrice = null;
    target.etDaysToDeliver = null;
    target.ivProduct = null;
    target.btnAddProduct = null;
    target.ivAdditionalImages = null;
    target.rvAdditionalImages = null;
    target.llAdditionalImages = null;

    // Each anonymous listener holds the fragment, so a retained view would keep it reachable if
    // its listener were left in place.
    productImageView.setOnClickListener(null);
    productImageView = null;
    addProductButtonView.setOnClickListener(null);
    addProductButtonView = null;
    additionalImagesView.setOnClickListener(null);
    additionalImagesView = null;
  }
}
