/*
 * Connects a MainFragmentNew to its inflated layout through ButterKnife. The constructor copies
 * three RecyclerViews into the fragment's fields. It also attaches click listeners that forward
 * the search text and the advanced-search image to the fragment's handlers, and keeps those two
 * views so unbind can detach them. unbind may run only once; afterwards the fragment fields and
 * the stored views are null again.
 */
package com.teltator.ui.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class MainFragmentNew_ViewBinding implements Unbinder {
  private MainFragmentNew target;

  private View view2131296877;

  private View view2131296481;

  @UiThread
  public MainFragmentNew_ViewBinding(final MainFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view is not a RecyclerView, so a layout mismatch fails at bind
    // time rather than at first use.
    target.rvPopularNowList = Utils.findRequiredViewAsType(source, R.id.rvPopularNowList, "field 'rvPopularNowList'", RecyclerView.class);
    target.rvPopularTopBanners = Utils.findRequiredViewAsType(source, R.id.rvPopularTopBanners, "field 'rvPopularTopBanners'", RecyclerView.class);
    target.rvPopularBottomBanners = Utils.findRequiredViewAsType(source, R.id.rvPopularBottomBanners, "field 'rvPopularBottomBanners'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'searchClicked'");
    view2131296877 = view;
    // The ButterKnife debouncing listener drops further clicks until the main thread has processed
    // its posted re-enable, so a rapid double tap calls searchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdvanceSearchImage, "method 'searchImageClicked'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchImageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentNew target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPopularNowList = null;
    target.rvPopularTopBanners = null;
    target.rvPopularBottomBanners = null;

    // Clearing the listeners releases the anonymous classes that hold target, so these views no
    // longer keep the fragment reachable.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}
