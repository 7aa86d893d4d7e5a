/*
 * Connects a MainFragment's layout through ButterKnife by routing clicks on the search text and
 * the advanced-search image to searchClicked and searchImageClicked. It sets no fragment fields,
 * so unbind only detaches the two listeners, and it throws if called twice.
 */
package com.teltator.ui.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view2131296877;

  private View view2131296481;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'searchClicked'");
    view2131296877 = view;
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops the reference these views hold to target through the anonymous
    // class.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}
