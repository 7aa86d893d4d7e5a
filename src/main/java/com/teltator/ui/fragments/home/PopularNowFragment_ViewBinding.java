/*
 * Connects a PopularNowFragment to its layout with ButterKnife. The constructor fills
 * rvPopularNow, tvNoItems and tvTitle, and routes see-all clicks to btnSeeAllPopularNowClicked
 * through a debouncing listener. unbind undoes all of it, once.
 */
package com.teltator.ui.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class PopularNowFragment_ViewBinding implements Unbinder {
  private PopularNowFragment target;

  private View view2131296330;

  @UiThread
  public PopularNowFragment_ViewBinding(final PopularNowFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.rvPopularNow = Utils.findRequiredViewAsType(source, R.id.rvPopularNow, "field 'rvPopularNow'", RecyclerView.class);
    target.tvNoItems = Utils.findRequiredViewAsType(source, R.id.tvNoItems, "field 'tvNoItems'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSeeAllPopularNow, "method 'btnSeeAllPopularNowClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSeeAllPopularNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing means a repeat unbind fails at the check above and never
    // touches fields that are already cleared.
    this.target = null;

    target.rvPopularNow = null;
    target.tvNoItems = null;
    target.tvTitle = null;

    // Removing the listener stops the button from holding target through the anonymous class.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
