/*
 * Binds the views of a CategoryProductsFragment layout to the fragment's fields and wires four
 * buttons to its click handlers, following ButterKnife's Unbinder contract. The constructor looks
 * up each view in the given source by resource id, casts it and assigns it. For the four clickable
 * views it also keeps its own reference so the listener can be removed later. unbind() reverses
 * all of this and may be called only once per binding, and the fragment must not use these fields
 * after that.
 */
package com.teltator.ui.fragments.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.PickerView;

public class CategoryProductsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private CategoryProductsFragment target;

  /**
   * Held apart from the fragment field so unbind() can still detach the listener after the
   * fragment field has been nulled; the other three button views follow the same rule.
   */
  private View btnShowAllCitiesView;

  private View btnShowAllCategoriesView;

  private View btnShowFilterView;

  private View btnShowSortsView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source or the
   * view has the wrong type, and the quoted description goes into that error message, so a layout
   * without any of these ids fails here rather than later.
   */
  @UiThread
  public CategoryProductsFragment_ViewBinding(final CategoryProductsFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvCategoryProducts = Utils.findRequiredViewAsType(source, R.id.rvCategoryProducts, "field 'rvCategoryProducts'", RecyclerView.class);
    target.rvSortBy = Utils.findRequiredViewAsType(source, R.id.rvSortBy, "field 'rvSortBy'", RecyclerView.class);
    target.llSortByContainer = Utils.findRequiredViewAsType(source, R.id.llSortByContainer, "field 'llSortByContainer'", FrameLayout.class);
    target.llFilterContainer = Utils.findRequiredViewAsType(source, R.id.llFilterContainer, "field 'llFilterContainer'", FrameLayout.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rvCity, "field 'rvCity'", RecyclerView.class);
    target.rvByCategory = Utils.findRequiredViewAsType(source, R.id.rvByCategory, "field 'rvByCategory'", RecyclerView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view is also needed for the listener and for btnShowAllCitiesView.
    view = Utils.findRequiredView(source, R.id.btnShowAllCities, "field 'btnShowAllCities' and method 'btnShowAllCitiesClicked'");
    target.btnShowAllCities = Utils.castView(view, R.id.btnShowAllCities, "field 'btnShowAllCities'", Button.class);
    btnShowAllCitiesView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a rapid
    // double tap calls btnShowAllCitiesClicked once.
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
    target.pvCountyPicker = Utils.findRequiredViewAsType(source, R.id.pvCountyPicker, "field 'pvCountyPicker'", PickerView.class);
    view = Utils.findRequiredView(source, R.id.btnShowFilter, "field 'btnShowFilter' and method 'btnShowFilterClicked'");
    // btnShowFilter and btnShowSorts are CheckBoxes, so a click toggles their checked state before
    // the click handler runs.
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
    target.vCategoryFilterLine = Utils.findRequiredView(source, R.id.vCategoryFilterLine, "field 'vCategoryFilterLine'");
    target.tvCategoryFilterTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryFilterTitle, "field 'tvCategoryFilterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductsFragment target = this.target;
    // A second unbind() fails fast here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategoryProducts = null;
    target.rvSortBy = null;
    target.llSortByContainer = null;
    target.llFilterContainer = null;
    target.rvCity = null;
    target.rvByCategory = null;
    target.btnShowAllCities = null;
    target.btnShowAllCategories = null;
    target.pvCountyPicker = null;
    target.btnShowFilter = null;
    target.btnShowSorts = null;
    target.vCategoryFilterLine = null;
    target.tvCategoryFilterTitle = null;

    // The listeners are removed so the views no longer reference the fragment through the
    // anonymous listener classes.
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
