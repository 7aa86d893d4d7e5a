/*
 * Connects a MyProductsFragment's product list, search box and add button to views found in a
 * source view. Taps on the add button reach the fragment's btnAddProductClicked through a
 * debounced click listener. The constructor fills the fragment's fields, and unbind clears them
 * and detaches that listener; unbind may run only once per binding.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class MyProductsFragment_ViewBinding implements Unbinder {
  private MyProductsFragment target;

  /**
   * Holds the add button view so unbind can still remove its click listener after the fragment's
   * own field has been set to null.
   */
  private View view2131296463;

  @UiThread
  public MyProductsFragment_ViewBinding(final MyProductsFragment target, View source) {
    this.target = target;

    View view;
    target.rvMyProductsList = Utils.findRequiredViewAsType(source, R.id.rvMyProductsList, "field 'rvMyProductsList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The view is looked up as a plain View first because the same view is both cast into the
    // fragment's field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ibAddProduct, "field 'ibAddProduct' and method 'btnAddProductClicked'");
    target.ibAddProduct = Utils.castView(view, R.id.ibAddProduct, "field 'ibAddProduct'", ImageButton.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddProductClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyProductsList = null;
    target.etSearch = null;
    target.ibAddProduct = null;

    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
