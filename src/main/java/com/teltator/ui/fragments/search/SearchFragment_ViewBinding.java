/*
 * Connects SearchFragment's view fields and click handlers to a root view. The constructor looks
 * up each required view by id, assigns it to the fragment, and wires debounced click listeners for
 * the back icon, the search header, the search button and the clear button. It keeps the fragment
 * and the clicked views so that unbind can later null every field and detach each listener. unbind
 * may run only once, since a second call throws.
 */
package com.teltator.ui.fragments.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

import io.apptik.widget.MultiSlider;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks that the bindings are already
   * cleared.
   */
  private SearchFragment target;

  /**
   * Click-source views are held so unbind can remove their listeners after the fragment fields are
   * nulled; llSearch, btnSearch and btnClear have no fragment field at all.
   */
  private View ivBackView;

  private View llSearchView;

  private View btnSearchView;

  private View btnClearView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    // Each lookup fails at binding time if the id is missing from the source layout or has the
    // wrong view type, instead of failing later on first use.
    View view;
    target.llAdvanceSearchContainer = Utils.findRequiredViewAsType(source, R.id.llAdvanceSearchContainer, "field 'llAdvanceSearchContainer'", LinearLayout.class);
    target.ivAdvanceSearchImage = Utils.findRequiredViewAsType(source, R.id.ivAdvanceSearchImage, "field 'ivAdvanceSearchImage'", ImageView.class);
    target.tvEndRange = Utils.findRequiredViewAsType(source, R.id.tvEndRange, "field 'tvEndRange'", TextView.class);
    target.tvStartRange = Utils.findRequiredViewAsType(source, R.id.tvStartRange, "field 'tvStartRange'", TextView.class);
    target.rangeSlider = Utils.findRequiredViewAsType(source, R.id.rangeSlider, "field 'rangeSlider'", MultiSlider.class);
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rvResults, "field 'rvResults'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", CustomEditText.class);
    target.pvCountyPicker = Utils.findRequiredViewAsType(source, R.id.pvCountyPicker, "field 'pvCountyPicker'", PickerView.class);
    target.pvCityPicker = Utils.findRequiredViewAsType(source, R.id.pvCityPicker, "field 'pvCityPicker'", PickerView.class);
    target.pvCategoryPicker = Utils.findRequiredViewAsType(source, R.id.pvCategoryPicker, "field 'pvCategoryPicker'", PickerView.class);
    // ivBack is both a field and a click source, so it is found once, cast for the field, and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses clicks that arrive before the previous click has been
    // handled, so one double tap does not run ivBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'ivAdvanceSearchImageClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAdvanceSearchImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'btnSearchClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'btnClearClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second call throw instead of touching
    // already-cleared state.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdvanceSearchContainer = null;
    target.ivAdvanceSearchImage = null;
    target.tvEndRange = null;
    target.tvStartRange = null;
    target.rangeSlider = null;
    target.rvResults = null;
    target.etSearch = null;
    target.pvCountyPicker = null;
    target.pvCityPicker = null;
    target.pvCategoryPicker = null;
    target.ivBack = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
