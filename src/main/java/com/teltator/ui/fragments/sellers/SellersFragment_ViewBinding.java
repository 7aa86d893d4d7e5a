/*
 * Connects SellersFragment to its layout: the constructor looks up each required view in the
 * source view, stores it in the fragment's field, and gives each of the four buttons a click
 * listener that calls the matching fragment method. unbind reverses all of this and may run only
 * once per binding.
 */
package com.teltator.ui.fragments.sellers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.PickerView;

/**
 * Keeps the target and the four clickable views so that unbind can remove their listeners after
 * clearing the fragment's fields.
 */
public class SellersFragment_ViewBinding implements Unbinder {
  private SellersFragment target;

  private View btnShowAllCitiesView;
  private View btnShowAllCategoriesView;
  private View btnShowFilterView;
  private View btnShowSortsView;

  @UiThread
  public SellersFragment_ViewBinding(final SellersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the ID is missing from the
    // layout or the view has another type.
    target.rvLovableSeller = Utils.findRequiredViewAsType(source, R.id.rvLovableSeller, "field 'rvLovableSeller'", RecyclerView.class);
    target.llFilterContainer = Utils.findRequiredViewAsType(source, R.id.llFilterContainer, "field 'llFilterContainer'", FrameLayout.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rvCity, "field 'rvCity'", RecyclerView.class);
    target.rvByCategory = Utils.findRequiredViewAsType(source, R.id.rvByCategory, "field 'rvByCategory'", RecyclerView.class);
    // Clickable views are looked up once, cast for the fragment field and also kept in a view
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.btnShowAllCities, "field 'btnShowAllCities' and method 'btnShowAllCitiesClicked'");
    target.btnShowAllCities = Utils.castView(view, R.id.btnShowAllCities, "field 'btnShowAllCities'", Button.class);
    btnShowAllCitiesView = view;
    // DebouncingOnClickListener drops a click that comes right after another, before the main
    // thread has re-enabled clicks, so a double tap does not toggle a panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowAllCitiesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowAllCategories, "field 'btnShowAllCategories' and method 'btnShowAllCategoriesClicked'");
    target.btnShowAllCategories = Utils.castView(view, R.id.btnShowAllCategories, "field 'btnShowAllCategories'", Button.class);
    btnShowAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowAllCategoriesClicked();
      }
    });
    target.llSortByContainer = Utils.findRequiredViewAsType(source, R.id.llSortByContainer, "field 'llSortByContainer'", FrameLayout.class);
    target.rvSortBy = Utils.findRequiredViewAsType(source, R.id.rvSortBy, "field 'rvSortBy'", RecyclerView.class);
    target.pvCountyPicker = Utils.findRequiredViewAsType(source, R.id.pvCountyPicker, "field 'pvCountyPicker'", PickerView.class);
    view = Utils.findRequiredView(source, R.id.btnShowFilter, "field 'btnShowFilter' and method 'btnShowFilterClicked'");
    target.btnShowFilter = Utils.castView(view, R.id.btnShowFilter, "field 'btnShowFilter'", CheckBox.class);
    btnShowFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowSorts, "field 'btnShowSorts' and method 'btnShowSortsClicked'");
    target.btnShowSorts = Utils.castView(view, R.id.btnShowSorts, "field 'btnShowSorts'", CheckBox.class);
    btnShowSortsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowSortsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellersFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    // Nulling the fragment's fields leaves it holding no views once unbound.
    target.rvLovableSeller = null;
    target.llFilterContainer = null;
    target.rvCity = null;
    target.rvByCategory = null;
    target.btnShowAllCities = null;
    target.btnShowAllCategories = null;
    target.llSortByContainer = null;
    target.rvSortBy = null;
    target.pvCountyPicker = null;
    target.btnShowFilter = null;
    target.btnShowSorts = null;

    // Listeners are removed from the kept views because each listener calls back into the
    // fragment.
    btnShowAllCitiesView.setOnClickListener(null);
    btnShowAllCitiesView = null;
    btnShowAllCategoriesView.setOnClickListener(null);
    btnShowAllCategoriesView = null;
    btnShowFilterView.setOnClickListener(null);
    btnShowFilterView = null;
    btnShowSortsView.setOnClickListener(null);
    btnShowSortsView = null;
  }
}
